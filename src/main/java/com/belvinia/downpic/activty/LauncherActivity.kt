/*
 * Hosts the main tabs: showTab swaps one fragment into the container, starting with the home tab,
 * and the bottom buttons either switch tabs or start the wallpaper maker and settings screens.
 */
package com.belvinia.downpic.activty

import android.widget.Button
import androidx.fragment.app.Fragment
import com.belvinia.downpic.R
import com.belvinia.downpic.base.BaseActivity
import com.belvinia.downpic.fragment.ExpressionTabFragment
import com.belvinia.downpic.fragment.HomeFragment
import org.jetbrains.anko.startActivity

/** The home and expression tabs, and buttons to the wallpaper maker and settings. */
class LauncherActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_launcher

    /**
     * replace drops whatever fragment is in the container, and each click builds a new fragment,
     * so a tab starts from scratch every time it is shown.
     */
    private fun showTab(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }

    override fun initViews() {
        showTab(HomeFragment())
        findViewById<Button>(R.id.homeBtn).setOnClickListener { showTab(HomeFragment()) }
        findViewById<Button>(R.id.expressionBtn).setOnClickListener { showTab(ExpressionTabFragment()) }
        findViewById<Button>(R.id.diyBtn).setOnClickListener { startActivity<BizhiDiyActivity>() }
        findViewById<Button>(R.id.meBtn).setOnClickListener { startActivity<SettingActivity>() }
    }
}
