/*
 * Shows the app name followed by the installed version name on the shared text screen, under a top
 * bar with its title and a back button.
 */
package com.belvinia.downpic.activty

import android.widget.TextView
import com.belvinia.downpic.R
import com.belvinia.downpic.base.BaseActivity

class AboutActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_text

    override fun initViews() {
        initTopBar("关于我们")
        val versionName = packageManager.getPackageInfo(packageName, 0).versionName
        findViewById<TextView>(R.id.text).text = "${getString(R.string.app_name)} $versionName"
    }
}
