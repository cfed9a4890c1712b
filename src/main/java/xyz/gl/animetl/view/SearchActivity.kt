/*
 * Builds one tab and one SearchFragment for each configured search source. All the fragments sit
 * in the same container, and switching tabs hides every fragment except the selected one. A
 * keyword from the field is trimmed and posted on the EventBus as a SearchEvent, which each
 * fragment receives on its own. Fragments answer by index through SearchResultListener, and the
 * tab at that index is retitled with the source name and its result count. The tab index, the
 * fragment tag suffix and the position in sources all share one index.
 */
package xyz.gl.animetl.view

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.EventBus
import xyz.gl.animetl.ads.XyzBanner
import unnamed.AdsPolicy
import unnamed.AppConfig
import unnamed.SearchEvent
import unnamed.SearchFragment
import xyz.gl.animetl.R
import xyz.gl.animetl.api.AnimeSource

/**
 * One search tab per source that config names; every tab runs the keyword the field posts, and each
 * tab's title tells how many anime it found. A banner shows below when config and the ad policy allow.
 */
class SearchActivity : BaseActivity(), SearchFragment.SearchResultListener {

    private lateinit var sources: List<AnimeSource>
    private lateinit var tabs: TabLayout
    /**
     * Index i holds the fragment for sources[i] and tab i, and showTab relies on that match.
     */
    private val fragments = ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        sources = AppConfig.searchSources
        tabs = findViewById(R.id.tabs)

        // Every tab's fragment is added at once, so each one hears the keyword.
        val transaction = supportFragmentManager.beginTransaction()
        for ((i, source) in sources.withIndex()) {
            // Tabs are added unselected, so the later select() is a real selection that fires the
            // listener and runs showTab, even for tab 0.
            tabs.addTab(tabs.newTab().setText(source.name), false)
            // After a recreation the fragment manager already holds the tagged fragment, so it is
            // reused instead of being added twice.
            val fragment = supportFragmentManager.findFragmentByTag("search_$i")
                ?: SearchFragment.newInstance(source, i).also { transaction.add(R.id.searchContent, it, "search_$i") }
            fragments.add(fragment)
        }
        // commitNow runs before any tab is selected, so showTab finds every fragment already
        // added.
        transaction.commitNow()

        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // A configured default index that falls outside the tabs falls back to the first tab; with
        // no sources, nothing is selected.
        tabs.getTabAt(AppConfig.defaultSourceSearch)?.select() ?: tabs.getTabAt(0)?.select()

        findViewById<EditText>(R.id.searchField).setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(view.text.toString())
                true
            } else {
                false
            }
        }

        if (AppConfig.showBannerInSearch && AdsPolicy.isConsentGiven() && AdsPolicy.isRegionAllowed() && !AdsPolicy.isVip()) {
            val banner = findViewById<XyzBanner>(R.id.banner)
            banner.setConfig(AppConfig.bannerConfigSearch)
            banner.loadAd()
        }
    }

    override fun onDestroy() {
        findViewById<XyzBanner>(R.id.banner).destroy()
        super.onDestroy()
    }

    fun search(keyword: String) {
        EventBus.getDefault().post(SearchEvent(keyword.trim()))
    }

    private fun showTab(position: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        for ((i, fragment) in fragments.withIndex()) {
            if (i == position) transaction.show(fragment) else transaction.hide(fragment)
        }
        transaction.commitNow()
    }

    override fun onTabReset(i: Int) {
        tabs.getTabAt(i)?.text = sources[i].name
    }

    override fun onResultsCount(i: Int, count: Int) {
        tabs.getTabAt(i)?.text = "${sources[i].name} ($count)"
    }
}
