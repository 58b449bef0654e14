/*
 * Helpers shared by the Robolectric tests for launching activities, draining the main looper,
 * clicking views, finding views by text and reading started intents.
 */
package com.belvinia.downpic

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun <T : Activity> launch(screen: Class<T>, intent: Intent = Intent()): T =
    Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get()

fun Activity.assertStarted(screen: Class<*>): Intent {
    val intent = shadowOf(this).nextStartedActivity
    // A missing intent fails here as a name mismatch against null instead of a
    // NullPointerException.
    assertEquals(screen.name, intent?.component?.className)
    return intent
}

fun Activity.click(id: Int) = findViewById<View>(id).performClick()

/**
 * Searches depth-first and returns the first view whose text matches exactly, visiting children in
 * order.
 */
fun View.withText(text: String): View? = when {
    this is TextView && this.text.toString() == text -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
    else -> null
}

fun RecyclerView.tap(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView.performClick()

fun Activity.topBarTitle() = findViewById<QMUITopBarLayout>(R.id.topBar).titleView!!.text.toString()

fun Activity.pressTopBarBack() = click(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back)

fun waitUntil(done: () -> Boolean) {
    // Polls every 20 ms for up to 40 s and idles the main looper each time so posted callbacks
    // run; on timeout it returns without failing.
    val end = System.currentTimeMillis() + 40000
    while (!done() && System.currentTimeMillis() < end) {
        Thread.sleep(20)
        idle()
    }
}
