/*
 * Settings screen whose top bar closes the activity and whose four buttons each open another
 * screen. initViews gives every button the same listener, onViewClick, which works out which
 * button was tapped and starts the matching activity. There is no shared state beyond the views
 * themselves.
 */
package com.belvinia.downpic.activty

import android.view.View
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.belvinia.downpic.R
import com.belvinia.downpic.base.BaseActivity
import org.jetbrains.anko.startActivity

class SettingActivity:BaseActivity() {
    override fun getLayoutId() = R.layout.fragment_me_ui

    /**
     * Finds the tapped button by looking each candidate up by id again and comparing it with the
     * clicked view; a view matching none of the four is ignored.
     */
    private fun onViewClick(view: View){
        when(view){
            findViewById<QMUIAlphaImageButton>(R.id.feedbackBtn)->{
                startActivity<FeedbackActivity>()
            }
            findViewById<QMUIAlphaImageButton>(R.id.privacyBtn1)->{
                // privacyBtn1 passes 1 and privacyBtn0 passes 0 to the same PrivacyActivity.start
                // call.
                PrivacyActivity.start(context,1)
            }
            findViewById<QMUIAlphaImageButton>(R.id.privacyBtn0)->{
                PrivacyActivity.start(context,0)
            }
            findViewById<QMUIAlphaImageButton>(R.id.aboutBtn)->{
                startActivity<AboutActivity>()
            }
        }
    }

    override fun initViews() {
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("个人中心")
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().setOnClickListener {
            finish()
        }

        findViewById<QMUIAlphaImageButton>(R.id.feedbackBtn).setOnClickListener { onViewClick(it) }
        findViewById<QMUIAlphaImageButton>(R.id.privacyBtn1).setOnClickListener { onViewClick(it) }
        findViewById<QMUIAlphaImageButton>(R.id.privacyBtn0).setOnClickListener { onViewClick(it) }
        findViewById<QMUIAlphaImageButton>(R.id.aboutBtn).setOnClickListener { onViewClick(it) }
    }

}
