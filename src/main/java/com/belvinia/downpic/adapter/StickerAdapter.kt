/*
 * Binds a list of drawable resource ids to the item layout's image view, one sticker per item,
 * with no remote loading.
 */
package com.belvinia.downpic.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belvinia.downpic.R

class StickerAdapter(ids: ArrayList<Int>) : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_img, ids) {
    override fun convert(holder: BaseViewHolder, item: Int) {
        holder.setImageResource(R.id.img, item)
    }
}
