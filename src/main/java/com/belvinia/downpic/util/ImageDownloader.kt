/*
 * Downloads an image on a new background thread and reports back on the activity's UI thread
 * through the callback; success carries the saved file's path.
 */
package com.belvinia.downpic.util

import android.app.Activity
import android.os.Environment
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

object ImageDownloader {
    /** Saves the image into the app's pictures folder, named after the address's last path segment. */
    fun download(activity: Activity, url: String, callback: DownloadCallback) {
        thread {
            val file = File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), url.substringAfterLast('/'))
            val saved = try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.connectTimeout = 15000
                connection.readTimeout = 15000
                // Any status other than 200, such as a 404, counts as a failure and writes no
                // file.
                val found = connection.responseCode == HttpURLConnection.HTTP_OK
                if (found) connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
                connection.disconnect()
                found
            } catch (e: IOException) {
                // A failure part-way through the copy can leave a partial file behind, so it is
                // deleted here.
                file.delete()
                false
            }
            activity.runOnUiThread { if (saved) callback.onSuccess(file.path) else callback.onFailure() }
        }
    }
}
