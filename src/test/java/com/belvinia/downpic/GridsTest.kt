/*
 * Robolectric tests for the image grids, tag lists, detail screen and downloader. serve starts a
 * local HTTP server whose handler records each requested path, so tests can see what was fetched.
 * assertGridOpensDetail matches a grid's columns and data to ExpressionRepository, then taps an
 * item and checks the detail intent.
 */
package com.belvinia.downpic

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.*
import com.belvinia.downpic.activty.*
import com.belvinia.downpic.adapter.ExpressionAdapter
import com.belvinia.downpic.util.*
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class GridsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a freshly launched launcher on
     * the home tab.
     */
    private val launcher = launch(LauncherActivity::class.java)
    /**
     * Handlers run on server threads, so a blocking queue lets the test wait for requests with
     * poll.
     */
    private val requested = LinkedBlockingQueue<String>()

    private fun assertGridOpensDetail(grid: RecyclerView, columns: Int, tag: String, position: Int) {
        val images = ExpressionRepository.getImages(tag)
        assertEquals(columns, (grid.layoutManager as GridLayoutManager).spanCount)
        assertEquals(images, (grid.adapter as ExpressionAdapter).data)
        grid.tap(position)
        val detail = (grid.context as Activity).assertStarted(ImgDetailActivity::class.java)
        assertEquals(position, detail.getIntExtra("position", -1))
        assertEquals(images, detail.getSerializableExtra("imgList"))
    }

    private fun serve(files: Map<String, ByteArray>): String {
        // Port 0 lets the system pick a free port, which goes into the returned base address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            requested.add(exchange.requestURI.path)
            val body = files[exchange.requestURI.path]
            // A length of -1 means no body, which is used for the 404 on unknown paths.
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        server.start()
        return "http://127.0.0.1:${server.address.port}"
    }

    private fun assertOpensTagList(button: Int, title: String, tag: String) {
        launcher.click(button)
        val list = launcher.assertStarted(TiezhiActivity::class.java)
        assertEquals(title, list.getStringExtra("title"))
        assertEquals(tag, list.getStringExtra("tag"))
    }

    private fun openExpressionTab() {
        launcher.click(R.id.expressionBtn)
        idle()
    }

    @Test
    fun homeGridOpensDetailAndEntryOpensTagList() {
        // The home grid shows the 效果元素 tag in 4 columns; tapping item 2 must open its detail.
        assertGridOpensDetail(launcher.findViewById(R.id.list), 4, "效果元素", 2)
        assertOpensTagList(R.id.thirdEntryButton, "PPT元素", "PPT")
    }

    @Test
    fun tagListShowsTagImagesUnderTitle() {
        val list = launch(TiezhiActivity::class.java, Intent().putExtra("title", "PPT元素").putExtra("tag", "PPT"))
        assertEquals("PPT元素", list.topBarTitle())
        assertGridOpensDetail(list.findViewById(R.id.recyclerView), 4, "PPT", 1)
        // Unknown and null tags both give an empty list.
        assertEquals(emptyList<String>(), ExpressionRepository.getImages("无此标签"))
        assertEquals(emptyList<String>(), ExpressionRepository.getImages(null))
    }

    @Test
    fun detailLoadsImageAtPosition() {
        val address = serve(emptyMap())
        val images = arrayListOf("$address/a.png", "$address/b.png", "$address/c.png")
        val detail = launch(ImgDetailActivity::class.java, Intent().putExtra("position", 1).putExtra("imgList", images))
        assertEquals("2/3", detail.topBarTitle())
        // Waits up to 10 s for the image load at position 1; the 404 does not matter, only that
        // the path was requested.
        assertEquals("/b.png", requested.poll(10, TimeUnit.SECONDS))
    }

    @Test
    fun expressionGridIsSpacedAndOpensDetailAndTagList() {
        openExpressionTab()
        val grid = launcher.findViewById<RecyclerView>(R.id.list)
        // With 3 columns and a 14 dp gap, item 1 sits in the middle of the first row and item 3
        // starts the second row.
        val gap = QMUIDisplayHelper.dp2px(launcher, 14)
        val offsets = { position: Int ->
            val item = grid.findViewHolderForAdapterPosition(position)!!.itemView
            Rect().also { grid.getItemDecorationAt(0).getItemOffsets(it, item, grid, RecyclerView.State()) }
        }
        // Left is gap/3 and right is gap minus 2·gap/3, with top 0 because the item is in the
        // first row.
        assertEquals(Rect(gap / 3, 0, gap - 2 * gap / 3, 0), offsets(1))
        // Column 0 of row two has no left inset, gap minus gap/3 on the right and a full gap
        // above.
        assertEquals(Rect(0, gap, gap - gap / 3, 0), offsets(3))
        assertGridOpensDetail(grid, 3, "热门表情", 3)
        assertOpensTagList(R.id.firstEntryButton, "热门推荐", "推荐表情")
    }

    /**
     * Blocks until the callback fires and returns the saved path or the word failure; the callback
     * runs on the main looper, which waitUntil drains.
     */
    private fun download(url: String): String? {
        var result: String? = null
        ImageDownloader.download(launcher, url, object : DownloadCallback {
            override fun onSuccess(destAddr: String) { result = destAddr }
            override fun onFailure() { result = "failure" }
        })
        waitUntil { result != null }
        return result
    }

    @Test
    fun downloaderSavesServedImageAndReportsMissingOne() {
        val image = byteArrayOf(1, 2, 3, 4)
        val address = serve(mapOf("/pic.png" to image))
        assertArrayEquals(image, File(download("$address/pic.png")!!).readBytes())
        assertEquals("failure", download("$address/gone.png"))
        // A 404 must leave no file under the requested name.
        assertFalse(File(launcher.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "gone.png").exists())
    }

    @Test
    fun previewDownloadEndsInTip() {
        openExpressionTab()
        launcher.click(R.id.secondImage)
        (ShadowDialog.getLatestDialog().window!!.decorView.withText("下载")!!.parent as View).performClick()
        waitUntil { ShadowDialog.getLatestDialog() is QMUITipDialog }
        val tip = ShadowDialog.getLatestDialog().window!!.decorView
        // Either tip passes, since whether the image address can be reached is outside the test's
        // control.
        assertNotNull(tip.withText("下载成功") ?: tip.withText("下载失败"))
    }
}
