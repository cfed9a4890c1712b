/*
 * Shows anime as a grid of cards in a RecyclerView, fills each card's thumbnail, title, score
 * badge and episode badge, and sends taps on to a detail screen. The card width is worked out once
 * in init and applied to every inflated card in onCreateViewHolder, which also sets tvMode;
 * onBindViewHolder reads tvMode to decide whether to add focus handlers that enlarge and darken
 * the card. Taps go through ItemClickListener to openDetailWithAd, which may show a rewarded ad
 * before calling openDetail.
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

class AnimeAdapter(val context: Context, var animes: List<Anime>) : RecyclerView.Adapter<AnimeAdapter.AnimeViewHolder>() {
    /**
     * Adapter-wide flag, set in onCreateViewHolder, so it is known before the first bind.
     */
    var tvMode = false
    var itemWidth = 0

    init {
        val screenWidth = DeviceUtils.screenWidth(context)
        val columns = context.resources.getInteger(R.integer.number_item_in_screen)
        val padding = context.resources.getDimensionPixelOffset(R.dimen.padding_material)
        // Leaves one padding gap before each column and one after the last; with width 1080, 3
        // columns and padding 16 this is (1080 - 64) / 3 = 338 by integer division.
        itemWidth = (screenWidth - ((columns + 1) * padding)) / columns
    }

    override fun getItemCount(): Int = animes.size

    override fun onBindViewHolder(holder: AnimeViewHolder, position: Int) {
        val anime = animes[position]
        ImageLoader.load(holder.thumb, anime.thumbnail)
        holder.title.text = anime.title

        // An empty score string hides the badge instead of showing a blank one.
        if (anime.score.isNotEmpty()) {
            holder.score.visibility = View.VISIBLE
            holder.score.text = anime.score
            holder.score.setBackgroundResource(scoreBackground(anime.score))
        } else {
            holder.score.visibility = View.GONE
        }

        if (anime.isMovie) {
            // Set on every bind, so a reused card never keeps a series' badge state.
            holder.episode.visibility = if (anime.episodeTitle.isNotEmpty()) View.VISIBLE else View.GONE
            holder.episode.text = anime.episodeTitle
        } else {
            // A total that is empty or the literal "???" gives the "Episode 5" form; otherwise the
            // badge reads like "5/12".
            if (anime.totalEpisodes.isEmpty() || anime.totalEpisodes == "???") {
                holder.episode.text = "Episode ${anime.currentEpisode}"
            } else {
                holder.episode.text = "${anime.currentEpisode}/${anime.totalEpisodes}"
            }
            // The text is set either way, but the badge only shows once at least one episode is
            // out.
            holder.episode.visibility = if (anime.currentEpisode > 0) View.VISIBLE else View.GONE
        }

        // A new listener is made on each bind so that it holds the anime now at this position, not
        // the one from a recycled card.
        holder.root.setOnClickListener(ItemClickListener(anime, this, holder))

        if (tvMode) {
            holder.root.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) focusItem(view) else unfocusItem(view)
            }
        }
    }

    override fun onCreateViewHolder(container: ViewGroup, i: Int): AnimeViewHolder {
        val ctx = container.context
        // Read from the container's context on each create, so all cards share whatever the last
        // call found.
        tvMode = DeviceUtils.isTv(ctx)
        val view = LayoutInflater.from(context).inflate(R.layout.item_anime, container, false)
        // Replaces the inflated params with the fixed width from init and a content-sized height.
        view.layoutParams = ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        return AnimeViewHolder(view)
    }

    /**
     * Reverses focusItem: clear background and scale back to 1.
     */
    fun unfocusItem(view: View) {
        view.findViewById<LinearLayout>(R.id.root).setBackgroundColor(Color.TRANSPARENT)
        view.animate().scaleX(1.0f).scaleY(1.0f).start()
    }

    /**
     * Parses the score as a float: "8.5" gives the high background, "6" the medium one and "4.9"
     * the low one; text that can't be parsed, such as "N/A", throws and also falls back to low.
     */
    fun scoreBackground(score: String): Int {
        return try {
            val s = score.toFloat()
            when {
                s >= 8 -> R.drawable.bg_high_score
                s >= 5 -> R.drawable.bg_medium_score
                else -> R.drawable.bg_low_score
            }
        } catch (e: Exception) {
            R.drawable.bg_low_score
        }
    }

    fun focusItem(view: View) {
        view.findViewById<LinearLayout>(R.id.root).setBackgroundColor(Color.BLACK)
        view.animate().scaleX(1.2f).scaleY(1.2f).start()
    }

    /**
     * The animated path casts ctx to Activity and hands the tapped view to
     * DetailAnimeActivity.start; the plain path sends the anime as a Parcelable extra under the
     * key "anime".
     */
    fun openDetail(ctx: Context, view: View, anime: Anime, useAnim: Boolean = true) {
        if (useAnim) {
            DetailAnimeActivity.start(ctx as Activity, anime, view)
        } else {
            val intent = Intent(ctx, DetailAnimeActivity::class.java)
            intent.putExtra("anime", anime as Parcelable)
            ctx.startActivity(intent)
        }
    }

    fun openDetailWithAd(ctx: Context, view: View, anime: Anime) {
        // Ads count as enabled only when the config flag, consent and region checks all pass.
        val isAdsEnabled = AppConfig.showAdsGoDetail && AdsPolicy.isConsentGiven() && AdsPolicy.isRegionAllowed()

        if (isAdsEnabled && !AdsPolicy.isVip()) {
            val ads = RewardedAdsHelper.getInstance(ctx)
            // When no reward is loaded, the detail opens at once with animation rather than
            // waiting; on the ad path only onRewarded opens it, without animation.
            if (ads.isRewardReady()) {
                RewardedAdsHelper.getInstance(ctx).showRewarded(AppConfig.actionAdsTimeLimit, object : RewardCallback {
                    override fun onRewarded() {
                        openDetail(ctx, view, anime, false)
                    }
                })
            } else {
                openDetail(ctx, view, anime)
            }
        } else {
            openDetail(ctx, view, anime)
        }
    }

    /**
     * Looks up the card's views once per holder; the title colour is set here, at creation, not on
     * each bind.
     */
    inner class AnimeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val root: View = itemView.findViewById<LinearLayout>(R.id.root)
        val thumb: ImageView = itemView.findViewById(R.id.thumb)
        val episode: TextView = itemView.findViewById(R.id.episode)
        val title: TextView = itemView.findViewById(R.id.title)
        val score: TextView = itemView.findViewById(R.id.score)

        init {
            title.setTextColor(Color.WHITE)
        }
    }
}
