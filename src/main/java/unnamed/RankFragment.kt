/*
 * Hosts a season listing in rankContent, built for MyAnimeList's season page. The child is added
 * only on first creation; after a restore the child manager brings it back, so it keeps its state
 * instead of being replaced.
 */
package unnamed

import android.os.Bundle
import android.view.View
import xyz.gl.animetl.R
import xyz.gl.animetl.api.AnimeSource

/**
 * Rank: MyAnimeList's page of this season's anime.
 */
class RankFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_rank

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.rankContent, SeasonalAnimeFragment.newInstance(AnimeSource.MYANIMELIST.url + "/anime/season"))
                .commit()
        }
    }
}
