/*
 * Inflates the fragment's layout from getLayoutId and, once the view exists, runs setupViews,
 * initData and initListeners in that order; subclasses override the hooks they need. It also shows
 * short success or failure tip dialogs.
 */
package com.belvinia.downpic.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

abstract class BaseFragment : Fragment() {
    abstract fun getLayoutId(): Int

    open fun setupViews() {
    }

    open fun initData() {
    }

    open fun initListeners() {
    }

    open fun afterItemClick() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
        initData()
        initListeners()
    }

    fun showSuccessTip(anchor: View?, text: String) = showTip(anchor, text, QMUITipDialog.Builder.ICON_TYPE_SUCCESS)

    fun showErrorTip(anchor: View?, text: String) = showTip(anchor, text, QMUITipDialog.Builder.ICON_TYPE_FAIL)

    /** Shows the tip for 1.5 s; a null anchor (the view is gone) shows nothing. */
    private fun showTip(anchor: View?, text: String, iconType: Int) {
        if (anchor == null) return
        val dialog = QMUITipDialog.Builder(anchor.context).setIconType(iconType).setTipWord(text).create()
        dialog.show()
        // The dismissal is posted on the anchor, so it runs on the UI thread 1500 ms later.
        anchor.postDelayed({ dialog.dismiss() }, 1500)
    }
}
