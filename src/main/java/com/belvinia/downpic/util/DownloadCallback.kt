/*
 * Reports a finished download: the saved file's path on success, or a failure with no detail.
 */
package com.belvinia.downpic.util

interface DownloadCallback {
    fun onSuccess(destAddr: String)
    fun onFailure()
}
