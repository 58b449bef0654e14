/*
 * Sets up the home tab: a four-column grid filled from ExpressionRepository and four buttons, each
 * opening TiezhiActivity with its own title and tag. All wiring happens in setupViews, which calls
 * requireView and so needs the view to be created. A grid tap sends the tapped position and the
 * whole items list to ImgDetailActivity.
 */
package com.belvinia.downpic.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.belvinia.downpic.R
import com.belvinia.downpic.activty.ImgDetailActivity
import com.belvinia.downpic.activty.TiezhiActivity
import com.belvinia.downpic.adapter.ExpressionAdapter
import com.belvinia.downpic.base.BaseFragment
import com.belvinia.downpic.decoration.GridSpacingItemDecoration
import com.belvinia.downpic.util.ExpressionRepository
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import org.jetbrains.anko.internals.AnkoInternals

class HomeFragment : BaseFragment() {
    private lateinit var adapter: ExpressionAdapter
    /**
     * This is the list the adapter shows. It is passed whole to the detail screen so that the
     * tapped position indexes the right entry.
     */
    private val items = ArrayList<String>()
    override fun getLayoutId(): Int {
        return R.layout.fragment_home_ui
    }

    /**
     * Left empty because setupViews does both the data loading and the listener setup.
     */
    override fun initData() {

    }

    override fun initListeners() {

    }

    override fun setupViews() {
        super.setupViews()

        adapter = ExpressionAdapter()
        // Four columns, matched by the 4 passed to the decoration. Both spacing values are 14 dp
        // converted to pixels.
        requireView().findViewById<RecyclerView>(R.id.list).layoutManager = GridLayoutManager(activity, 4)
        requireView().findViewById<RecyclerView>(R.id.list).addItemDecoration(
            GridSpacingItemDecoration(
                4,
                QMUIDisplayHelper.dp2px(activity, 14),
                QMUIDisplayHelper.dp2px(activity, 14)
            )
        )
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                AnkoInternals.internalStartActivity(
                    requireActivity(), ImgDetailActivity::class.java,
                    arrayOf(
                        "position" to position,
                        "imgList" to items
                    )
                )
                // Runs only after the detail screen launch has been requested.
                afterItemClick()
            }
        })

        requireView().findViewById<RecyclerView>(R.id.list).adapter = adapter

        // This appends rather than replaces, so items matches the grid only if setupViews runs
        // once per instance.
        items.addAll(ExpressionRepository.getImages("效果元素"))
        adapter.setList(items)

        // Each entry button sends a title extra and a tag extra. The third button's tag differs
        // from its title, while the other three repeat one string for both.
        requireView().findViewById<QMUIAlphaImageButton>(R.id.firstEntryButton).setOnClickListener { v ->
            AnkoInternals.internalStartActivity(requireActivity(), TiezhiActivity::class.java,
                arrayOf(
                    "title" to "悬浮元素",
                    "tag" to "悬浮元素"
                )
            )
        }
        requireView().findViewById<QMUIAlphaImageButton>(R.id.secondEntryButton).setOnClickListener { v ->
            AnkoInternals.internalStartActivity(requireActivity(), TiezhiActivity::class.java,
                arrayOf(
                    "title" to "卡通",
                    "tag" to "卡通"
                )
            )
        }
        requireView().findViewById<QMUIAlphaImageButton>(R.id.thirdEntryButton).setOnClickListener { v ->
            AnkoInternals.internalStartActivity(requireActivity(), TiezhiActivity::class.java,
                arrayOf(
                    "title" to "PPT元素",
                    "tag" to "PPT"
                )
            )
        }
        requireView().findViewById<QMUIAlphaImageButton>(R.id.fourthEntryButton).setOnClickListener { v ->
            AnkoInternals.internalStartActivity(requireActivity(), TiezhiActivity::class.java,
                arrayOf(
                    "title" to "不规则图形",
                    "tag" to "不规则图形"
                )
            )
        }
    }
}
