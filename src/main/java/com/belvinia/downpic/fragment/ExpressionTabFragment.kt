/*
 * Builds an image tab with three parts: a three-column grid filled from ExpressionRepository, four
 * fixed preview images loaded with Glide, and two buttons that open TiezhiActivity with a title
 * and a tag. All wiring happens in setupViews, which calls requireView throughout and so needs the
 * fragment's view to exist. A grid tap sends the tapped position and the whole items list to
 * ImgDetailActivity. A preview tap opens a one-item menu whose choice passes that image's address
 * to ImageDownloader.
 */
package com.belvinia.downpic.fragment

import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.belvinia.downpic.R
import com.belvinia.downpic.activty.ImgDetailActivity
import com.belvinia.downpic.activty.TiezhiActivity
import com.belvinia.downpic.adapter.ExpressionAdapter
import com.belvinia.downpic.base.BaseFragment
import com.belvinia.downpic.decoration.GridSpacingItemDecoration
import com.belvinia.downpic.util.DownloadCallback
import com.belvinia.downpic.util.ExpressionRepository
import com.belvinia.downpic.util.ImageDownloader
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Tab with a three-column image grid, four fixed preview images that offer a download, and two
 * entry buttons that open TiezhiActivity.
 */
class ExpressionTabFragment : BaseFragment() {
    /**
     * Created in setupViews; it is lateinit, so reading it before then throws.
     */
    private lateinit var adapter: ExpressionAdapter
    /**
     * Backing list for the grid, also sent whole to the detail screen. The tapped position indexes
     * into it, so it must keep the order the adapter shows.
     */
    private val items = ArrayList<String>()
    override fun getLayoutId(): Int {
        return R.layout.fragment_tab2
    }

    /**
     * Left empty because all loading and wiring happens in setupViews.
     */
    override fun initData() {

    }

    override fun initListeners() {

    }

    /**
     * Opens a menu with a single download entry for imageUrl, and the listener ignores the item
     * index because there is only one item. The download starts and the dialog is dismissed at
     * once, without waiting for the callback. Success and failure each show a tip anchored to the
     * firstImage view, which is looked up with view?. so it yields null rather than throwing once
     * the fragment's view is gone.
     */
    private fun showDownloadDialog(imageUrl: String) {
        val builder = QMUIDialog.MenuDialogBuilder(context)
        builder.addItems(arrayOf("下载"),  DialogInterface.OnClickListener { dialog, _ ->
            ImageDownloader.download(requireActivity(), imageUrl, object : DownloadCallback {
                override fun onSuccess(destAddr: String) {
                    showSuccessTip(
                        view?.findViewById<ImageView>(R.id.firstImage),
                        "下载成功")
                }

                override fun onFailure() {
                    showErrorTip(
                        view?.findViewById<ImageView>(R.id.firstImage),
                        "下载失败")
                }
            })
            dialog.dismiss()
        }
        )
        builder.show()
    }

    override fun setupViews() {
        super.setupViews()

        adapter = ExpressionAdapter()

        // The position here is the adapter position, which equals the index into items because the
        // adapter was filled from that list.
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                AnkoInternals.internalStartActivity(
                    requireActivity(), ImgDetailActivity::class.java,
                    arrayOf(
                        "position" to position,
                        "imgList" to items
                    )
                )
                afterItemClick()
            }
        })
        // Three columns, and the decoration below is also given 3, so change both together. Each
        // dp2px call converts 14 dp to pixels, for example 42 px on a screen with density 3.
        requireView().findViewById<RecyclerView>(R.id.list).layoutManager = GridLayoutManager(activity, 3)
        requireView().findViewById<RecyclerView>(R.id.list).addItemDecoration(
            GridSpacingItemDecoration(
                3,
                QMUIDisplayHelper.dp2px(activity, 14),
                QMUIDisplayHelper.dp2px(activity, 14)
            )
        )
        requireView().findViewById<RecyclerView>(R.id.list).adapter = adapter

        // This appends rather than replaces, so items holds one copy of the repository list only
        // while setupViews runs once per instance.
        items.addAll(ExpressionRepository.getImages("热门表情"))
        adapter.setList(items)

        // Each preview URL is repeated in the matching click handler below, and each pair must
        // stay identical so that a tap downloads the image shown. Glide.with(activity) ties the
        // request to the activity's lifecycle.
        Glide
            .with(requireActivity())
            .load("http://img.doutula.com/production/uploads/image/2021/06/05/20210605858954_hiINTV.png")
            .into(requireView().findViewById<ImageView>(R.id.firstImage))
        Glide
            .with(requireActivity())
            .load("http://img.doutula.com/production/uploads/image/2021/06/05/20210605858955_dKOyaW.png")
            .into(requireView().findViewById<ImageView>(R.id.secondImage))
        Glide
            .with(requireActivity())
            .load("http://img.doutula.com/production/uploads/image/2021/06/05/20210605858955_HGCLPE.png")
            .into(requireView().findViewById<ImageView>(R.id.thirdImage))
        Glide
            .with(requireActivity())
            .load("http://img.doutula.com/production/uploads/image/2021/06/05/20210605858957_cCitBP.png")
            .into(requireView().findViewById<ImageView>(R.id.fourthImage))

        // Both buttons send title and tag extras. The first button passes different strings for
        // the two, and the second passes the same string for both.
        requireView().findViewById<QMUIAlphaImageButton>(R.id.firstEntryButton).setOnClickListener { v ->
            AnkoInternals.internalStartActivity(requireActivity(), TiezhiActivity::class.java,
                arrayOf(
                    "title" to "热门推荐",
                    "tag" to "推荐表情"
                )
            )
        }
        requireView().findViewById<QMUIAlphaImageButton>(R.id.secondEntryButton).setOnClickListener { v ->
            AnkoInternals.internalStartActivity(requireActivity(), TiezhiActivity::class.java,
                arrayOf(
                    "title" to "专属表情",
                    "tag" to "专属表情"
                )
            )
        }
        requireView().findViewById<ImageView>(R.id.firstImage).setOnClickListener { v ->
            showDownloadDialog("http://img.doutula.com/production/uploads/image/2021/06/05/20210605858954_hiINTV.png")
        }
        requireView().findViewById<ImageView>(R.id.secondImage).setOnClickListener { v ->
            showDownloadDialog("http://img.doutula.com/production/uploads/image/2021/06/05/20210605858955_dKOyaW.png")
        }
        requireView().findViewById<ImageView>(R.id.thirdImage).setOnClickListener { v ->
            showDownloadDialog("http://img.doutula.com/production/uploads/image/2021/06/05/20210605858955_HGCLPE.png")
        }
        requireView().findViewById<ImageView>(R.id.fourthImage).setOnClickListener { v ->
            showDownloadDialog("http://img.doutula.com/production/uploads/image/2021/06/05/20210605858957_cCitBP.png")
        }
    }
}
