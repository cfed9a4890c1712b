package xyz.gl.animetl.view

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import unnamed.AnimeAdapter
import unnamed.AnimeDb
import unnamed.AnimeLoader
import unnamed.ErrorLogger
import unnamed.ImageLoader
import xyz.gl.animetl.R
import xyz.gl.animetl.model.Anime

/**
 * One anime: its details and episodes from its source's loader, a favourite toggle, and the anime
 * the loader relates to it.
 */
class DetailAnimeActivity : BaseActivity() {

    companion object {
        // With a view, the card's image moves into this screen's.
        fun start(activity: Activity, anime: Anime, sharedView: View?) {
            val intent = Intent(activity, DetailAnimeActivity::class.java)
            intent.putExtra("anime", anime as Parcelable)
            if (sharedView != null) {
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedView, "thumb")
                activity.startActivity(intent, options.toBundle())
            } else {
                activity.startActivity(intent)
            }
        }
    }

    lateinit var anime: Anime
    private lateinit var loader: AnimeLoader
    private lateinit var animeDb: AnimeDb
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail)
        anime = intent.getParcelableExtra<Anime>("anime")!!
        loader = AnimeLoader.createLoader(anime.source)
        animeDb = AnimeDb.getInstance(this)
        anime.isFavorite = animeDb.isFavorite(anime)

        ImageLoader.load(findViewById<ImageView>(R.id.thumb), anime.thumbnail, R.drawable.image_error, R.drawable.image_error)
        showDetails()
        findViewById<Button>(R.id.favorite).setOnClickListener { toggleFavorite() }
        findViewById<RecyclerView>(R.id.episodes).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.related).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        // Episodes and related anime are asked for once the details are in, as loaders fill in the
        // same anime.
        disposables.add(loader.getAnimeDetailsAsync(anime)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                anime = it
                showDetails()
                loadEpisodes()
                loadRelated()
            }, { ErrorLogger.logException(it) }))
    }

    private fun showDetails() {
        findViewById<TextView>(R.id.title).text = anime.title
        findViewById<TextView>(R.id.info).text =
            listOf(anime.year, anime.score, anime.status).filter { it.isNotEmpty() }.joinToString(" · ")
        findViewById<TextView>(R.id.description).text = anime.description
        findViewById<Button>(R.id.favorite).setText(if (anime.isFavorite) R.string.remove_favorite else R.string.add_favorite)
    }

    fun toggleFavorite() {
        if (anime.isFavorite) animeDb.removeFavorite(anime) else animeDb.addFavorite(anime)
        anime.isFavorite = !anime.isFavorite
        showDetails()
    }

    private fun loadEpisodes() {
        disposables.add(loader.getEpisodesAsync(anime)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                anime.episodes = it
                findViewById<RecyclerView>(R.id.episodes).adapter = EpisodeAdapter()
            }, { ErrorLogger.logException(it) }))
    }

    private fun loadRelated() {
        disposables.add(loader.getRelatedAnime(anime)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                findViewById<RecyclerView>(R.id.related).adapter = AnimeAdapter(this, it)
            }, { ErrorLogger.logException(it) }))
    }

    fun openEpisode(index: Int) {
        AnimePlayer.start(this, anime, index)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    private inner class EpisodeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = anime.episodes.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = TextView(parent.context)
            val padding = resources.getDimensionPixelOffset(R.dimen.padding_material)
            view.setPadding(padding, padding, padding, padding)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = anime.episodes[position].name
            holder.itemView.setOnClickListener { openEpisode(holder.adapterPosition) }
        }
    }
}
