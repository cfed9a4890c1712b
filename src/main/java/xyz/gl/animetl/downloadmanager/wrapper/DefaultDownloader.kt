package xyz.gl.animetl.downloadmanager.wrapper

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.preference.PreferenceManager

import java.io.File

import unnamed.DownloadFolderPrefs

/**
 * Hands downloads to Android's own download manager, which shows their progress in a notification.
 */
class DefaultDownloader(context: Context) : Downloader(context) {

    override fun downloadWithApp(url: String, folder: String, name: String) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val file = File(File(DownloadFolderPrefs.getDownloadFolder(context), folder), name)
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(name)
            .setDescription(folder)
            .setDestinationUri(Uri.fromFile(file))
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        if (preferences.getBoolean("only_download_over_wifi", false)) {
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && preferences.getBoolean("require_charging_when_download", false)) {
            request.setRequiresCharging(true)
        }
        (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }
}
