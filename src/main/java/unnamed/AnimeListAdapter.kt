/*
 * Binds Anime items to card views in a RecyclerView, choosing a score badge and an episode label
 * from each item's fields. onCreateViewHolder records whether the device is a TV, and
 * onBindViewHolder then adds focus listeners that call focusItem and unfocusItem. A tap goes
 * through openWithAd, which either shows a rewarded ad and opens the detail screen from the reward
 * callback, or calls openDetail at once.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import xyz.gl.animetl.R
import xyz.gl.animetl.model.Anime
import xyz.gl.animetl.view.DetailAnimeActivity

class AnimeListAdapter : BaseListAdapter<Anime, AnimeListAdapter.ViewHolder>(AnimeDiffCallback()) {

    /**
     * Set on every onCreateViewHolder call and read in onBindViewHolder, so it stays false until
     * the first holder is created.
     */
    var isTvMode = false

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val root: View
        val thumb: ImageView
        val episodeView: TextView
        val titleView: TextView
        val scoreView: TextView

        init {
            root = itemView.findViewById(R.id.root)
            thumb = itemView.findViewById(R.id.thumb)
            episodeView = itemView.findViewById(R.id.episode)
            titleView = itemView.findViewById(R.id.title)
            scoreView = itemView.findViewById(R.id.score)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        isTvMode = DeviceUtils.isTv(parent.context)
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_anime, parent, false)
        )
    }

    fun unfocusItem(itemView: View) {
        itemView.findViewById<LinearLayout>(R.id.root).setBackgroundColor(Color.TRANSPARENT)
        itemView.findViewById<TextView>(R.id.title)
            .setTextColor(itemView.context.getColors(R.color.anime_title_normal))
        itemView.animate().scaleX(1f).scaleY(1f).start()
    }

    /**
     * Highlights a focused card: the root gets the focus background, the title gets the focus
     * color, and the card scales to 1.2 times; unfocusItem undoes all three with a transparent
     * background and scale 1. The root must be a LinearLayout, because findViewById is typed that
     * way.
     */
    fun focusItem(itemView: View) {
        itemView.findViewById<LinearLayout>(R.id.root)
            .setBackgroundColor(itemView.context.getColors(R.color.anime_bg_focus))
        itemView.findViewById<TextView>(R.id.title)
            .setTextColor(itemView.context.getColors(R.color.anime_title_focus))
        itemView.animate().scaleX(1.2f).scaleY(1.2f).start()
    }

    /**
     * Picks the badge from the numeric score: "8.5" gives the high background, "6" the medium one
     * and "4.2" the low one. Text that toFloat cannot parse, such as "N/A", throws, and it also
     * falls through to the low background.
     */
    fun getScoreBackground(score: String): Int {
        try {
            if (score.toFloat() >= 8) {
                return R.drawable.bg_high_score
            } else if (score.toFloat() >= 5) {
                return R.drawable.bg_medium_score
            }
        } catch (e: Exception) {
            /*ignore*/
        }
        return R.drawable.bg_low_score
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val anime = getItem(position)
        ImageLoader.load(
            holder.thumb, anime.thumbnail, R.drawable.image_error, R.drawable.image_error
        )
        holder.titleView.text = anime.title

        // Visibility is set in both branches because holders are recycled, so a badge hidden for
        // an earlier item must be shown again.
        if (anime.score.isNotEmpty()) {
            holder.scoreView.visibility = View.VISIBLE
            holder.scoreView.text = anime.score
            holder.scoreView.setBackgroundResource(getScoreBackground(anime.score))
        } else {
            holder.scoreView.visibility = View.GONE
        }

        if (anime.isMovie) {
            holder.episodeView.visibility = if (anime.episodeTitle.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            holder.episodeView.text = anime.episodeTitle
        } else {
            // With currentEpisode 3 and totalEpisodes "12" the label reads "3/12"; an empty total
            // or "???" gives "Episode 3".
            if (anime.totalEpisodes.isNotEmpty() && anime.totalEpisodes != "???") {
                holder.episodeView.text = "${anime.currentEpisode}/${anime.totalEpisodes}"
            } else {
                holder.episodeView.text = "Episode ${anime.currentEpisode}"
            }
            // A currentEpisode of zero or below hides the label, whatever text was set.
            holder.episodeView.visibility = if (anime.currentEpisode <= 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        // The click context is cast to Activity, and the cast throws if the list is not hosted in
        // one.
        holder.root.setOnClickListener { view ->
            val activity = view.context as Activity
            openWithAd(activity, holder.thumb, anime)
        }

        if (isTvMode) {
            holder.root.setOnFocusChangeListener { view, isFocus ->
                if (isFocus) {
                    focusItem(view)
                } else {
                    unfocusItem(view)
                }
            }
        }
    }

    /**
     * When animated, the detail screen starts through DetailAnimeActivity.start with the shared
     * thumbnail view. Otherwise a plain Intent carries the item in its "anime" extra, and Anime
     * must be Parcelable for that cast to succeed.
     */
    fun openDetail(context: Context, view: View?, anime: Anime, animated: Boolean = true) {
        if (animated) {
            DetailAnimeActivity.start(context as Activity, anime, view)
        } else {
            val intent = Intent(context, DetailAnimeActivity::class.java)
            intent.putExtra("anime", anime as Parcelable)
            context.startActivity(intent)
        }
    }

    fun openWithAd(context: Context, view: View, anime: Anime) {
        // An ad is considered only when all four checks pass; if any fails, or no reward is ready,
        // the detail screen opens straight away with animation.
        if (AppConfig.showAdsGoDetail && AdsPolicy.isConsentGiven() && AdsPolicy.isRegionAllowed() && !AdsPolicy.isVip()) {
            if (RewardedAdsHelper.getInstance(context).isRewardReady()) {
                val adsHelper = RewardedAdsHelper.getInstance(context)
                // Detail opens only from onRewarded, and then without the shared-element animation.
                adsHelper.showRewarded(AppConfig.actionAdsTimeLimit, object : RewardCallback {
                    override fun onRewarded() {
                        openDetail(context, view, anime, false)
                    }
                })
            } else {
                openDetail(context, view, anime)
            }
        } else {
            openDetail(context, view, anime)
        }
    }

}
