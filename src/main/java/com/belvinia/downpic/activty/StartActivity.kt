/*
 * Launch screen that asks PermissionGate before opening LauncherActivity, and finishes itself on
 * every path so it stays out of the back stack.
 */
package com.belvinia.downpic.activty

import com.belvinia.downpic.R
import com.belvinia.downpic.base.BaseActivity
import com.belvinia.downpic.view.PermissionGate
import org.jetbrains.anko.startActivity

class StartActivity: BaseActivity() {
    override fun getLayoutId()= R.layout.activity_start

    override fun initViews() {
        // When no prompt is shown, continue straight to the launcher
        if (!PermissionGate.request(this, object : PermissionGate.Callback {
                override fun onAllowed() {
                    this@StartActivity.startActivity<LauncherActivity>()
                    finish()
                }

                // On denial the app leaves without ever opening the launcher.
                override fun onDenied() {
                    finish()
                }
            })) {
            startActivity<LauncherActivity>()
            finish()
        }
    }
}
