/*
 * Builds a new downloader on every call, choosing its class by the provider AdsPolicy reports.
 */
package unnamed

import android.content.Context
import xyz.gl.animetl.downloadmanager.wrapper.ADM
import xyz.gl.animetl.downloadmanager.wrapper.DefaultDownloader
import xyz.gl.animetl.downloadmanager.wrapper.DownloadProvider
import xyz.gl.animetl.downloadmanager.wrapper.Downloader

/**
 * The downloader of the provider chosen in settings.
 */
object DownloaderFactory {

    @JvmStatic
    fun create(context: Context): Downloader = when (AdsPolicy.getDownloadProvider()) {
        // The when has no else, so a new DownloadProvider value needs its own branch here.
        DownloadProvider.ADM -> ADM(context)
        DownloadProvider.DEFAULT -> DefaultDownloader(context)
    }
}
