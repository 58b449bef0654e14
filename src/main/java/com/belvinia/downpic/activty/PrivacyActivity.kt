/*
 * Shows either the privacy policy or the user agreement on the shared text screen, chosen by the
 * type extra that start puts into the intent.
 */
package com.belvinia.downpic.activty

import android.content.Context
import android.widget.TextView
import com.belvinia.downpic.R
import com.belvinia.downpic.base.BaseActivity
import org.jetbrains.anko.startActivity

/** The privacy policy (type 1) or the user agreement (type 0). */
class PrivacyActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_text

    override fun initViews() {
        // Only type 1 picks the privacy policy; 0, any other value or a missing extra shows the
        // user agreement.
        val privacy = intent.getIntExtra("type", 0) == 1
        initTopBar(if (privacy) "隐私政策" else "用户协议")
        findViewById<TextView>(R.id.text).setText(if (privacy) R.string.privacy_text else R.string.agreement_text)
    }

    companion object {
        fun start(context: Context, type: Int) {
            context.startActivity<PrivacyActivity>("type" to type)
        }
    }
}
