/*
 * Base class for download back-ends. download asks for confirmation on mobile data before calling
 * the subclass's downloadWithApp, and otherwise calls it directly. By default a downloader counts
 * as available and its unavailable dialog does nothing.
 */
package xyz.gl.animetl.downloadmanager.wrapper

import android.content.Context

import com.afollestad.materialdialogs.MaterialDialog

import unnamed.DeviceUtils

import xyz.gl.animetl.R

abstract class Downloader(val context: Context) {

    abstract fun downloadWithApp(url: String, folder: String, name: String)

    fun download(url: String, folder: String, name: String) {
        if (isMobileDataUsed()) {
            // The callback both starts the download and dismisses the dialog, because the positive
            // button leaves dismissal to clickDownload.
            showMobileDataDialog(clickDownload = {
                downloadWithApp(url, folder, name)
                it.dismiss()
            })
        } else {
            downloadWithApp(url, folder, name)
        }
    }

    fun isMobileDataUsed(): Boolean {
        return DeviceUtils.isMobileDataConnected(context)
    }

    open fun isAvailable(): Boolean {
        return true
    }

    open fun showUnavailableDialog() {

    }

    /**
     * The positive button hands the dialog to clickDownload, and cancel only dismisses it.
     */
    fun showMobileDataDialog(clickDownload: ((MaterialDialog) -> Unit)) {
        MaterialDialog(context).show {
            title(R.string.title_dialog_alert_use_mobile_data)
            message(R.string.message_dialog_alert_use_mobile_data)
            positiveButton(R.string.download) {
                clickDownload(it)
            }
            negativeButton(R.string.cancel) {
                it.dismiss()
            }
        }
    }
}
