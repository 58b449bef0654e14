/*
 * Robolectric tests for the single screens: wallpaper maker, settings, text screens, feedback, the
 * start screen's permission dialog and the launcher's tabs. Each test launches its screen, clicks
 * views by id and checks started intents with assertStarted, which consumes them in order.
 */
package com.belvinia.downpic

import android.Manifest
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.widget.*
import androidx.recyclerview.widget.*
import com.belvinia.downpic.activty.*
import com.belvinia.downpic.fragment.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    @Test
    fun tappedStickersAreAddedToWallpaper() {
        val diy = launch(BizhiDiyActivity::class.java)
        val stickers = diy.findViewById<RecyclerView>(R.id.recycler_stickers)
        // The sticker picker must hold 40 stickers in 4 columns.
        assertEquals(40, stickers.adapter!!.itemCount)
        assertEquals(4, (stickers.layoutManager as GridLayoutManager).spanCount)
        stickers.tap(0)
        // Tapping positions 0 and 5 should add the p01 and p06 stickers, in tap order, as the
        // wallpaper's two children.
        stickers.tap(5)
        val wallpaper = diy.findViewById<FrameLayout>(R.id.wallpaper)
        assertEquals(2, wallpaper.childCount)
        listOf(R.mipmap.ic_stickers_p01, R.mipmap.ic_stickers_p06).forEachIndexed { index, sticker ->
            val added = ((wallpaper.getChildAt(index) as ImageView).drawable as BitmapDrawable).bitmap
            // sameAs compares pixels, so this checks that the added image is the sticker resource,
            // not just that a view was added.
            assertTrue(added.sameAs(BitmapFactory.decodeResource(diy.resources, sticker)))
        }
    }

    @Test
    fun settingsButtonsOpenTheirScreensAndBackCloses() {
        val settings = launch(SettingActivity::class.java)
        assertEquals("个人中心", settings.topBarTitle())
        settings.click(R.id.feedbackBtn)
        // Each assertStarted pops the next started intent, so the clicks must be checked in the
        // same order they were made.
        settings.assertStarted(FeedbackActivity::class.java)
        settings.click(R.id.privacyBtn1)
        assertEquals(1, settings.assertStarted(PrivacyActivity::class.java).getIntExtra("type", -1))
        settings.click(R.id.privacyBtn0)
        assertEquals(0, settings.assertStarted(PrivacyActivity::class.java).getIntExtra("type", -1))
        settings.click(R.id.aboutBtn)
        settings.assertStarted(AboutActivity::class.java)
        // The top bar's back button, wired up by initTopBar, should finish the activity.
        settings.pressTopBarBack()
        assertTrue(settings.isFinishing)
    }

    @Test
    fun textScreensShowTheirText() {
        for ((type, title, text) in listOf(Triple(1, "隐私政策", R.string.privacy_text), Triple(0, "用户协议", R.string.agreement_text))) {
            val screen = launch(PrivacyActivity::class.java, Intent().putExtra("type", type))
            assertEquals(title, screen.topBarTitle())
            assertEquals(screen.getString(text), screen.findViewById<TextView>(R.id.text).text.toString())
        }
        val about = launch(AboutActivity::class.java)
        assertEquals("关于我们", about.topBarTitle())
        // Relies on the app name downpic and a version name of 1.0 in the test build.
        assertEquals("downpic 1.0", about.findViewById<TextView>(R.id.text).text.toString())
    }

    @Test
    fun feedbackNeedsTextThenGoesToChooser() {
        val feedback = launch(FeedbackActivity::class.java)
        feedback.click(R.id.submitBtn)
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        // Blank input must start nothing and keep the screen open.
        assertNull(shadowOf(feedback).nextStartedActivity)
        assertFalse(feedback.isFinishing)
        feedback.findViewById<EditText>(R.id.feedbackText).setText("很好用")
        feedback.click(R.id.submitBtn)
        val chooser = shadowOf(feedback).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent as EXTRA_INTENT, and that intent carries the typed
        // text.
        assertEquals("很好用", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        assertTrue(feedback.isFinishing)
    }

    /**
     * Launches the start screen, clicks the dialog button labelled word, runs pending main-thread
     * work, and checks that the screen closes either way.
     */
    private fun answer(word: String): StartActivity {
        val start = launch(StartActivity::class.java)
        ShadowDialog.getLatestDialog().window!!.decorView.withText(word)!!.performClick()
        idle()
        assertTrue(start.isFinishing)
        return start
    }

    @Test
    fun startAllowOpensLauncher() {
        answer("允许").assertStarted(LauncherActivity::class.java)
    }

    @Test
    fun startDenyOpensNothing() {
        // Denying closes the start screen without opening the launcher.
        assertNull(shadowOf(answer("拒绝")).nextStartedActivity)
    }

    @Test
    fun startGrantedGoesStraightToLauncher() {
        // With the permission already granted, no dialog may appear and the launcher opens at
        // once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val start = launch(StartActivity::class.java)
        assertNull(ShadowDialog.getLatestDialog())
        start.assertStarted(LauncherActivity::class.java)
        assertTrue(start.isFinishing)
    }

    @Test
    fun launcherSwitchesTabsAndOpensScreens() {
        val launcher = launch(LauncherActivity::class.java)
        assertTrue(launcher.supportFragmentManager.findFragmentById(R.id.container) is HomeFragment)
        launcher.click(R.id.expressionBtn)
        // idle runs the pending fragment transaction, since commit does not run it at once.
        idle()
        assertTrue(launcher.supportFragmentManager.findFragmentById(R.id.container) is ExpressionTabFragment)
        launcher.click(R.id.diyBtn)
        launcher.assertStarted(BizhiDiyActivity::class.java)
        launcher.click(R.id.meBtn)
        launcher.assertStarted(SettingActivity::class.java)
    }
}
