/*
 * Saves an episode's link under a per-anime folder inside the public Downloads directory by
 * handing it to the Downloader that DownloaderFactory returns. An interstitial may be shown first.
 * Construction loads the first interstitial, and every shown ad is replaced by a freshly loaded
 * one. The companion dialog lets the user pick a DownloadProvider, which AdsPolicy stores.
 */
package xyz.gl.animetl.downloadmanager

import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.widget.Toast

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.google.firebase.analytics.FirebaseAnalytics

import java.io.File

import unnamed.AdsPolicy
import unnamed.AppConfig
import unnamed.DownloaderFactory

import xyz.gl.animetl.R
import xyz.gl.animetl.ads.XyzInterstitial
import xyz.gl.animetl.downloadmanager.wrapper.DownloadProvider
import xyz.gl.animetl.downloadmanager.wrapper.Downloader
import xyz.gl.animetl.model.Anime
import xyz.gl.animetl.model.Episode
import xyz.gl.animetl.model.LinkPlay

class DownloadManager(private val context: Context) {

    /**
     * This is reassigned to a new instance each time one is shown, so a reference kept elsewhere
     * can go stale.
     */
    lateinit var interstitial: XyzInterstitial

    /**
     * The folder is created on first access. mkdir makes only the last level and its result is
     * ignored, so an existing folder causes no error.
     */
    val folderDownloaded: File by lazy {
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "AniTV")
        file.mkdir()
        file
    }

    /**
     * Runs before any download, so the lateinit interstitial is always set by the time downloadEpisode
     * reads it.
     */
    init {
        initInterstitialAd()
    }

    fun downloadEpisode(linkPlay: LinkPlay, anime: Anime, episode: Episode) {
        // Work goes ahead only when external storage is mounted read-write. In every other state
        // the user just gets a short toast.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            // Get save directory
            val animeDirectoryName = anime.title
                .replace(":", "")
                .replace("-", " ")
                .replace("!", "")
                .replace("_", "")
                .replace("?", " ")
                .replace("'", "")
                .toLowerCase().trim()
            // The title loses colons, exclamation marks, underscores and apostrophes, has hyphens
            // and question marks turned into spaces, then is lowercased and trimmed. For example,
            // "Re:Zero - Part 2?" becomes "rezero   part 2".
            val fileDirectory = File(folderDownloaded, animeDirectoryName)
            if (!fileDirectory.exists()) {
                // mkdirs also creates any missing parent folders.
                fileDirectory.mkdirs()
            }

            val downloader: Downloader = DownloaderFactory.create(context)
            // The name joins the episode name, server and quality with underscores. The same
            // string is passed to the downloader below, but the exists check only looks inside
            // this folder.
            val fileVideo = File(fileDirectory, "${episode.name}_${linkPlay.server}_${linkPlay.quality}.mp4")

            // An existing file takes priority, so the availability check and the unavailable
            // dialog are reached only when no such file exists.
            when {
                fileVideo.exists() -> {
                    MaterialDialog(context).show {
                        message(R.string.alert_file_exists)
                        positiveButton(R.string.ok)
                    }
                }
                downloader.isAvailable() -> {
                    // The ad is shown only when all five conditions hold: it is loaded, config
                    // enables ads on download, the user is not VIP, consent is given and the
                    // region is allowed.
                    if (interstitial.isLoaded() && AppConfig.showAdWhenDownload && !AdsPolicy.isVip() && AdsPolicy.isConsentGiven() && AdsPolicy.isRegionAllowed()) {
                        interstitial.show()
                        // A fresh ad starts loading right after the shown one, so the next
                        // download has an ad to check.
                        initInterstitialAd()
                    }

                    downloader.download(linkPlay.link, animeDirectoryName, "${episode.name}_${linkPlay.server}_${linkPlay.quality}.mp4")
                    // This is logged as soon as download returns, even when download is still
                    // waiting on the mobile-data dialog.
                    trackDownload()
                }
                else -> {
                    downloader.showUnavailableDialog()
                }
            }
        } else {
            Toast.makeText(context, R.string.error_external_not_mounted, Toast.LENGTH_SHORT).show()
        }
    }

    fun initInterstitialAd() {
        interstitial = XyzInterstitial(context)
        interstitial.setConfig(AppConfig.adConfigDownload)

        interstitial.load()
    }

    fun trackDownload() {
        // Logs a "Download" event with no parameters.
        FirebaseAnalytics.getInstance(context).logEvent("Download", Bundle.EMPTY)
    }

    companion object {
        fun showDialogChooseDownloadProvider(context: Context, onChangeDownloader: () -> Unit) {
            val currentDownloader = AdsPolicy.getDownloadProvider()

            val values = DownloadProvider.values()
            // If the stored provider is not among values, indexOf gives -1.
            val index = values.indexOf(currentDownloader)
            val downloaders = ArrayList<String>()
            for (provider in values) {
                downloaders.add(provider.toString())
            }

            MaterialDialog(context).show {
                title(R.string.title_dialog_choose_downloader)
                // With waitForPositiveButton false, the callback fires on tap. Position i maps
                // back into values because the item list was built in that same order.
                listItemsSingleChoice(items = downloaders, initialSelection = index, waitForPositiveButton = false, selection = { _, i, _ ->
                    AdsPolicy.setDownloadProvider(values[i])

                    onChangeDownloader()
                })
            }
        }
    }
}
