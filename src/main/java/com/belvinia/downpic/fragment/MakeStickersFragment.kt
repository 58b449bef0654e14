/*
 * Shows a grid of 40 built-in sticker images. On a tap it decodes the chosen image and passes it
 * to the hosting BizhiDiyActivity through addSticker. It works only inside BizhiDiyActivity,
 * because setupViews casts its activity to that type.
 */
package com.belvinia.downpic.fragment

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.belvinia.downpic.R
import com.belvinia.downpic.activty.BizhiDiyActivity
import com.belvinia.downpic.adapter.StickerAdapter
import com.belvinia.downpic.base.BaseFragment

class MakeStickersFragment : BaseFragment() {
    /**
     * Set in setupViews. The cast there throws if the host is missing or is any other activity.
     */
    private lateinit var makeActivity: BizhiDiyActivity

    override fun getLayoutId(): Int {
        return R.layout.fragment_make_stickers
    }

    /**
     * Builds a new list on each call. Its order sets both what the adapter shows and which
     * resource a tap decodes, so both uses must see the same order.
     */
    private fun getStickerIds() = arrayListOf(
        R.mipmap.ic_stickers_p01,
        R.mipmap.ic_stickers_p02,
        R.mipmap.ic_stickers_p03,
        R.mipmap.ic_stickers_p04,
        R.mipmap.ic_stickers_p05,
        R.mipmap.ic_stickers_p06,
        R.mipmap.ic_stickers_p07,
        R.mipmap.ic_stickers_p08,
        R.mipmap.ic_stickers_p09,
        R.mipmap.ic_stickers_p10,
        R.mipmap.ic_stickers_p11,
        R.mipmap.ic_stickers_p12,
        R.mipmap.ic_stickers_p13,
        R.mipmap.ic_stickers_p14,
        R.mipmap.ic_stickers_p15,
        R.mipmap.ic_stickers_p16,
        R.mipmap.ic_stickers_p17,
        R.mipmap.ic_stickers_p18,
        R.mipmap.ic_stickers_p19,
        R.mipmap.ic_stickers_p20,
        R.mipmap.ic_stickers_p21,
        R.mipmap.ic_stickers_p22,
        R.mipmap.ic_stickers_p23,
        R.mipmap.ic_stickers_p24,
        R.mipmap.ic_stickers_p25,
        R.mipmap.ic_stickers_p26,
        R.mipmap.ic_stickers_p27,
        R.mipmap.ic_stickers_p28,
        R.mipmap.ic_stickers_p29,
        R.mipmap.ic_stickers_p30,
        R.mipmap.ic_stickers_p31,
        R.mipmap.ic_stickers_p32,
        R.mipmap.ic_stickers_p33,
        R.mipmap.ic_stickers_p34,
        R.mipmap.ic_stickers_p35,
        R.mipmap.ic_stickers_p36,
        R.mipmap.ic_stickers_p37,
        R.mipmap.ic_stickers_p38,
        R.mipmap.ic_stickers_p39,
        R.mipmap.ic_stickers_p40
    )

    override fun setupViews() {
        super.setupViews()

        makeActivity = getActivity() as BizhiDiyActivity

        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.recycler_stickers).layoutManager = linearLayoutManager
        (requireView().findViewById<RecyclerView>(R.id.recycler_stickers).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Two lists are built from getStickerIds, one for the adapter and one kept here for
        // lookups. Because both come from the same function, position 0 maps to p01 in each.
        val stickerIds = getStickerIds()
        val adapter = StickerAdapter(getStickerIds())
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Decodes the full resource on every tap and wraps it in a new BitmapDrawable each
                // time.
                val bitmap = BitmapFactory.decodeResource(resources, stickerIds[position])
                makeActivity.addSticker(BitmapDrawable(resources, bitmap))
            }
        })
        // This replaces the horizontal LinearLayoutManager set above, so the list ends up as a
        // four-column vertical grid.
        requireView().findViewById<RecyclerView>(R.id.recycler_stickers).layoutManager = GridLayoutManager(context, 4)
        requireView().findViewById<RecyclerView>(R.id.recycler_stickers).adapter = adapter
    }
}
