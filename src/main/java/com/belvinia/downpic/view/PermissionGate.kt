/*
 * Gates image saving on the write-storage permission. request returns false when it is already
 * held; otherwise it shows an explanatory dialog and returns true, and the Callback reports the
 * user's choice.
 */
package com.belvinia.downpic.view

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

object PermissionGate {
    interface Callback {
        fun onAllowed()
        fun onDenied()
    }

    /** Asks for the storage that images are saved to; false when granted already, with no prompt. */
    fun request(activity: Activity, callback: Callback): Boolean {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) return false
        QMUIDialog.MessageDialogBuilder(activity)
            .setMessage("下载的图片要保存到存储空间，请允许访问存储。")
            .addAction("拒绝") { dialog, _ ->
                dialog.dismiss()
                callback.onDenied()
            }
            .addAction("允许") { dialog, _ ->
                dialog.dismiss()
                // onAllowed fires right after the system prompt is requested, before its result
                // arrives, so it reports only the dialog choice and not the grant.
                ActivityCompat.requestPermissions(activity, arrayOf(permission), 0)
                callback.onAllowed()
            }
            .show()
        return true
    }
}
