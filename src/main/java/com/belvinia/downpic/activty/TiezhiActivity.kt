/*
 * Shows a four-column grid of images chosen by the "tag" extra, under a top bar titled by the
 * "title" extra. The image strings come from ExpressionRepository and go into imgList. That same
 * list feeds the adapter and is handed to ImgDetailActivity along with the tapped position.
 */
package com.belvinia.downpic.activty

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.belvinia.downpic.R
import com.belvinia.downpic.adapter.ExpressionAdapter
import com.belvinia.downpic.base.BaseActivity
import com.belvinia.downpic.util.ExpressionRepository
import com.belvinia.downpic.decoration.GridSpacingItemDecoration
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import org.jetbrains.anko.startActivity

class TiezhiActivity: BaseActivity() {
    override fun getLayoutId()= R.layout.activity_img_list

    /**
     * Filled once in initViews; its index order matches the grid positions sent to the detail
     * screen.
     */
    private val imgList = ArrayList<String>()
    private lateinit var adapter: ExpressionAdapter

    override fun initViews() {
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle(intent.getStringExtra("title"))
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().setOnClickListener {
            finish()
        }

        adapter = ExpressionAdapter()
        // The span count of 4 must equal the first argument of GridSpacingItemDecoration below, or
        // the spacing will not line up with the columns.
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(context,4)
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(GridSpacingItemDecoration(4,
            QMUIDisplayHelper.dp2px(context, 14),QMUIDisplayHelper.dp2px(context, 14)))
        adapter.setOnItemClickListener(OnItemClickListener { _, _, position ->
            startActivity<ImgDetailActivity>("position" to position,"imgList" to imgList)
            reloadData()
        })
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        
        // The list is filled after the adapter and listener are set up, so a tap can only reach
        // positions that exist.
        imgList.addAll(ExpressionRepository.getImages(intent.getStringExtra("tag")))
        adapter.setList(imgList)
    }

}
