/*
 * Shows one image from a list of addresses passed in the intent, titled with its one-based
 * position over the list size; position 1 in a list of three gives 2/3.
 */
package com.belvinia.downpic.activty

import com.bumptech.glide.Glide
import com.belvinia.downpic.R
import com.belvinia.downpic.base.BaseActivity

class ImgDetailActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_img_detail

    override fun initViews() {
        val position = intent.getIntExtra("position", 0)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val imgList = intent.getSerializableExtra("imgList") as ArrayList<String>
        initTopBar("${position + 1}/${imgList.size}")
        Glide.with(this).load(imgList[position]).into(findViewById(R.id.img))
    }
}
