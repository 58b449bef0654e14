/*
 * Builds the wallpaper maker by putting the sticker picker fragment into the container. addSticker
 * takes a drawable and stacks it as a new image view on the wallpaper frame.
 */
package com.belvinia.downpic.activty

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.belvinia.downpic.R
import com.belvinia.downpic.base.BaseActivity
import com.belvinia.downpic.fragment.MakeStickersFragment

/** Wallpaper maker: the wallpaper above the sticker picker, whose taps add stickers. */
class BizhiDiyActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_bizhi_diy

    override fun initViews() {
        initTopBar("壁纸DIY")
        supportFragmentManager.beginTransaction().add(R.id.container, MakeStickersFragment()).commit()
    }

    /**
     * Each call adds a new child, so a sticker chosen twice appears twice; with wrap-content size
     * and no gravity set, each one sits at the frame's top-left.
     */
    fun addSticker(drawable: Drawable) {
        val sticker = ImageView(this)
        sticker.setImageDrawable(drawable)
        findViewById<FrameLayout>(R.id.wallpaper)
            .addView(sticker, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
