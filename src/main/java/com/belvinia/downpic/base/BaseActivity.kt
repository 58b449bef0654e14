/*
 * Gives each subclass screen the same start: onCreate sets the layout from getLayoutId and then
 * calls initViews, where subclasses look up their views. initTopBar needs the layout to contain a
 * topBar view.
 */
package com.belvinia.downpic.base

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.belvinia.downpic.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout

abstract class BaseActivity : AppCompatActivity() {
    val context: Context get() = this

    abstract fun getLayoutId(): Int

    abstract fun initViews()

    open fun reloadData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initViews runs, or its findViewById calls would find
        // nothing.
        setContentView(getLayoutId())
        initViews()
    }

    /** Titles the topBar and gives it a back button that closes this screen. */
    protected fun initTopBar(title: String) {
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle(title)
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().setOnClickListener {
            finish()
        }
    }
}
