/*
 * Lists the episodes of the Anime passed in the arguments and highlights the one whose id matches
 * the last episode id stored in AnimeDb for that anime. refresh reads that id and redraws every
 * row. It runs once when the view is created and again on every BusEvent while the view exists. A
 * tapped row reports its adapter position to the host, which must implement EpisodeListener to
 * hear it.
 */
package xyz.gl.animetl.view.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AnimeDb
import unnamed.BaseFragment
import xyz.gl.animetl.R
import xyz.gl.animetl.bus.BusEvent
import xyz.gl.animetl.model.Anime

/**
 * The player drawer's episode list: the anime's last watched episode is marked, and a tap hands the
 * episode's index to the activity's EpisodeListener.
 */
class ChooseEpisodeFragment : BaseFragment() {

    interface EpisodeListener {
        fun onChangedEpisode(episodePosition: Int)
    }

    /**
     * This is read lazily, on first use, so newInstance must have stored the anime or the !!
     * throws.
     */
    private val anime by lazy { requireArguments().getParcelable<Anime>("anime")!! }
    private var listener: EpisodeListener? = null
    private val adapter = EpisodeAdapter()

    override fun getLayoutId(): Int = R.layout.fragment_choose_episode

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement EpisodeListener leaves this null, and taps then do
        // nothing.
        listener = context as? EpisodeListener
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = findCachedView(R.id.episodeList) as RecyclerView
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        refresh()
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        // This is paired with the register in onViewCreated, so bus events stop reaching refresh
        // once the view is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusEvent(event: BusEvent) {
        refresh()
    }

    private fun refresh() {
        adapter.lastEpisodeId = AnimeDb.getInstance(requireContext()).getLastEpisodeId(anime.id)
        adapter.notifyDataSetChanged()
    }

    private inner class EpisodeAdapter : RecyclerView.Adapter<EpisodeAdapter.EpisodeHolder>() {
        var lastEpisodeId: String? = null

        override fun getItemCount() = anime.episodes.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeHolder =
            EpisodeHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_episode_player, parent, false) as TextView)

        override fun onBindViewHolder(holder: EpisodeHolder, position: Int) {
            val episode = anime.episodes[position]
            holder.name.text = getString(R.string.episode) + " " + episode.name
            // Every row sets its background, because a recycled view would otherwise keep the
            // highlight of an earlier row.
            holder.name.setBackgroundColor(if (episode.id == lastEpisodeId) Color.DKGRAY else Color.TRANSPARENT)
            // The position is read at tap time, not bind time, so it stays right if rows move
            // after binding.
            holder.name.setOnClickListener { listener?.onChangedEpisode(holder.adapterPosition) }
        }

        inner class EpisodeHolder(val name: TextView) : RecyclerView.ViewHolder(name)
    }

    companion object {
        fun newInstance(anime: Anime): ChooseEpisodeFragment = ChooseEpisodeFragment().apply {
            arguments = Bundle().apply { putParcelable("anime", anime) }
        }
    }
}
