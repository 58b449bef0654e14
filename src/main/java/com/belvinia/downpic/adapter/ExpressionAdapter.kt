/*
 * Binds each image address in the list to the item layout's image view, with Glide loading it for
 * the adapter's context.
 */
package com.belvinia.downpic.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belvinia.downpic.R

class ExpressionAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_img) {
    override fun convert(holder: BaseViewHolder, item: String) {
        Glide.with(context).load(item).into(holder.getView(R.id.img))
    }
}
