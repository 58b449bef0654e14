/*
 * Collects the feedback text and, if it is not blank, sends it as plain text through a system
 * chooser and closes the screen; blank input only shows a toast.
 */
package com.belvinia.downpic.activty

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import com.belvinia.downpic.R
import com.belvinia.downpic.base.BaseActivity

/** Hands the feedback to the system's share chooser, so a mail or messaging app sends it. */
class FeedbackActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_feedback

    override fun initViews() {
        initTopBar("意见反馈")
        findViewById<Button>(R.id.submitBtn).setOnClickListener {
            val feedback = findViewById<EditText>(R.id.feedbackText).text.toString()
            // isBlank also rejects text made only of spaces or line breaks, so such input keeps
            // the screen open.
            if (feedback.isBlank()) {
                Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show()
            } else {
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, feedback)
                startActivity(Intent.createChooser(send, "意见反馈"))
                // The screen closes right after the chooser starts, whether or not the user then
                // sends anything.
                finish()
            }
        }
    }
}
