package xyz.gl.animetl.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import xyz.gl.animetl.view.DownloadManagerActivity

/**
 * Opens the downloads screen, from settings or from a click on a download's notification.
 */
class OnClickNotificationDownloadingReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        DownloadManagerActivity.start(context)
    }
}
