package xyz.gl.animetl.job

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.orhanobut.hawk.Hawk
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import unnamed.AnimeDb
import unnamed.AnimeLoader
import unnamed.ErrorLogger
import xyz.gl.animetl.R
import xyz.gl.animetl.model.Anime
import xyz.gl.animetl.view.home.MainActivity
import java.util.concurrent.TimeUnit

/**
 * Looks now and then for new episodes of the user's favourites, and tells of them in a notification
 * that opens the Favorites tab.
 */
class PushNewMovieJob : JobService() {

    private var disposable: Disposable? = null

    override fun onStartJob(params: JobParameters): Boolean {
        disposable = Observable.fromCallable { findNewEpisodes(this) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ updated ->
                if (updated.isNotEmpty()) notify(this, updated)
                jobFinished(params, false)
            }, {
                ErrorLogger.logException(it)
                jobFinished(params, true)
            })
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        disposable?.dispose()
        return true
    }

    companion object {
        private const val JOB_ID = 1001
        private const val CHANNEL_ID = "new_episodes"
        private const val FAVORITES_TAB = 2

        /**
         * Schedules the check every six hours while a network is up; a job already scheduled stays
         * unless replace is set.
         */
        fun schedule(context: Context, replace: Boolean) {
            val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            if (!replace && scheduler.getPendingJob(JOB_ID) != null) return
            scheduler.schedule(
                JobInfo.Builder(JOB_ID, ComponentName(context, PushNewMovieJob::class.java))
                    .setPeriodic(TimeUnit.HOURS.toMillis(6))
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .build()
            )
        }

        /**
         * The favourites whose source now lists more episodes than at the last check. A favourite
         * seen for the first time only records its count.
         */
        fun findNewEpisodes(context: Context): List<Anime> {
            val updated = ArrayList<Anime>()
            for (anime in AnimeDb.getInstance(context).getFavorites()) {
                try {
                    val loader = AnimeLoader.createLoader(anime.source)
                    val count = loader.getEpisodes(loader.fetchAnimeDetails(anime)).size
                    val key = "episode_count_${anime.source.name}_${anime.url}"
                    val known: Int = Hawk.get(key, -1)
                    if (known in 0 until count) updated.add(anime)
                    Hawk.put(key, count)
                } catch (e: Exception) {
                    ErrorLogger.logException(e)
                }
            }
            return updated
        }

        private fun notify(context: Context, updated: List<Anime>) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, context.getString(R.string.new_episodes), NotificationManager.IMPORTANCE_DEFAULT)
                )
            }
            val open = Intent(context, MainActivity::class.java)
                .putExtra("start_tab", FAVORITES_TAB)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            val notification = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.new_episodes))
                .setContentText(updated.joinToString { it.title })
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                .build()
            manager.notify(JOB_ID, notification)
        }
    }
}
