/*
 * Keeps app settings for ads, billing, versions and anime sources in Hawk storage, and each
 * property reads its key on every access, falling back to a default when the key is unset. init
 * loads the bundled "config" asset into storage on the first run only, then always fetches the
 * network config. ConfigFetcher reads that text on an IO thread, ConfigLoadedCallback merges it
 * with loadJson on the main thread, and ConfigErrorCallback logs failures; both then run the
 * optional callback. Because loadJson writes key by key, fetched values replace bundled ones and
 * keys missing from the JSON keep their earlier values.
 */
package unnamed

import android.content.Context
import com.orhanobut.hawk.Hawk
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.InputStream
import java.util.Scanner
import org.json.JSONArray
import org.json.JSONObject
import xyz.gl.animetl.api.AnimeSource

object AppConfig {

    /**
     * Hawk casts the stored value to String, so a key that loadJson saved as a number or boolean
     * cannot be read through this method.
     */
    fun getString(key: String, def: String = ""): String {
        return Hawk.get(key, def)
    }

    val startAppId: String
        get() = getString("startapp_app_id")

    /**
     * The "[]" and "{}" defaults are JSON text, so a parser of an unset key gets an empty list or
     * object.
     */
    val adConfigEndPlay: String
        get() = getString("ad_config_end_play", "[]")

    val bannerConfigDetail: String
        get() = getString("banner_config_detail", "[]")

    val bannerConfigPlayer: String
        get() = getString("banner_config_player", "[]")

    val adConfigDownload: String
        get() = getString("ad_config_download", "[]")

    val adConfigStartApp: String
        get() = getString("ad_config_start_app", "[]")

    val nativeAds: String
        get() = getString("native_ads", "[]")

    val packDiscount: String
        get() = getString("pack_discount", "{}")

    val packageVip: String
        get() = getString("package_vip", "[]")

    val allPackVip: String
        get() = getString("all_pack_vip", "[]")

    val packsDonate: String
        get() = getString("packs_donate", "[]")

    val splashAdConfig: String
        get() = getString("ad_splash", "[]")

    /**
     * Parts are not trimmed, so "US, GB" gives "US" and " GB", and an unset key gives a list
     * holding one empty string.
     */
    val supportCountries: List<String>
        get() = getString("sp_ct").split(",")

    val supportLanguages: List<String>
        get() = getString("sp_l").split(",")

    /**
     * Each part becomes a Float, so "7,5.5" gives [7.0, 5.5], and a part that is not a number
     * throws NumberFormatException.
     */
    val supportTimezones: List<Float>
        get() = getString("sp_t").split(",").map { it.toFloat() }

    /**
     * org.json stores small numbers as Integer, so reading a Number and converting it accepts
     * Integer, Long or Double; a stored 2.5 becomes 2.
     */
    val actionAdsTimeLimit: Long
        get() = Hawk.get<Number>("time_limit_action_ads", 60_000L).toLong()

    val splashAdTimeLimit: Long
        get() = Hawk.get<Number>("time_limit_ad_splash", 3_688L).toLong()

    val pangleId: String
        get() = getString("pangle_id", "YOUR_PANGLE_APP_ID")

    // The stored value is read, but the feature always stays off.
    val isPayEnabled: Boolean
        get() {
            Hawk.get("enable_pay", false)
            return false
        }

    // The stored value is read, but the feature always stays off.
    val isForceUpdate: Boolean
        get() {
            Hawk.get("force_update", false)
            return false
        }

    // The stored value is read, but the feature always stays off.
    val isNotifyNewVersion: Boolean
        get() {
            Hawk.get("notify_new_version", true)
            return false
        }

    val showAdWhenEndPlay: Boolean
        get() = Hawk.get("show_ad_when_end_play", true)

    val unityAppId: String
        get() = getString("unity_app_id")

    val showAdAtStartApp: Boolean
        get() = Hawk.get("show_ad_at_start_app", false)

    val showAdSplash: Boolean
        get() = Hawk.get("show_ad_splash", false)

    val showAdsChangeTab: Boolean
        get() = Hawk.get("show_ads_change_tab", false)

    val showAdsClickCategory: Boolean
        get() = Hawk.get("show_ads_click_category", false)

    val showAdWhenDownload: Boolean
        get() = Hawk.get("show_ad_when_download", true)

    // The stored value is read, but the feature always stays off.
    val showAdsGoDetail: Boolean
        get() {
            Hawk.get("show_ads_go_detail", false)
            return false
        }

    val showBannerInEpisodes: Boolean
        get() = Hawk.get("show_banner_in_bottom_episodes", false)

    val showBannerInDetail: Boolean
        get() = Hawk.get("show_banner_in_detail", true)

    val showBannerInPlayer: Boolean
        get() = Hawk.get("show_banner_in_player", true)

    val showBannerInSearch: Boolean
        get() = Hawk.get("show_banner_in_search", true)

    val bannerConfigSearch: String
        get() = getString("banner_search", "[]")

    val packageName: String
        get() = getString("package_name", "com.example.app")

    val showNativeInDetail: Boolean
        get() = Hawk.get("show_native_in_detail", false)

    val updateMessage: String
        get() = getString("message_notify_update", "Have new version. Update now ?")

    val currentVersion: Int
        get() = Hawk.get("current_version", 1)

    val minVersionSupport: Int
        get() = Hawk.get("min_version_support", 1)

    val billingKey: String
        get() = getString("billing_key")

    val startAdAfterLaunches: Int
        get() = Hawk.get("show_start_ad_after_number_launch", 1)

    val sourceAnime: String
        get() = getString("source_anime", "gogoanime")

    val defaultSourceSearch: Int
        get() = Hawk.get("source_search_default", 0)

    /**
     * Names must match enum constants exactly, with no trimming, and any entry that doesn't match
     * is logged and dropped, including the empty entry an unset key produces.
     */
    val excludedSources: List<AnimeSource>
        get() {
            val setting = getString("exclude_sources")
            return setting.split(",")
                    .mapNotNull { try { AnimeSource.valueOf(it) } catch (ex: IllegalArgumentException) {
                        ex.printStackTrace()
                        null
                    } }
        }

    /**
     * Entries are trimmed and blank ones are skipped, so an unset key gives an empty list. An
     * unknown name throws IllegalArgumentException out of this getter.
     */
    val searchSources: List<AnimeSource>
        get() {
            val sources = ArrayList<AnimeSource>()

            val settingSource = getString("sources_search")
            for (source in settingSource.split(",")) {
                if (source.trim().isNotEmpty()) {
                    sources.add(AnimeSource.valueOf(source.trim()))
                }
            }

            return sources
        }

    // The URL configured for a source under its lower-case name, or "" when none is.
    fun getUrlByName(name: String): String = getString(name)

    // Reads the whole stream into one string ("\\A" matches only at the input's start).
    fun readStream(stream: InputStream): String {
        val scanner = Scanner(stream).useDelimiter("\\A")
        // An empty stream has no token, so the result is "".
        return if (scanner.hasNext()) scanner.next() else ""
    }

    /**
     * Throws JSONException unless the text is a JSON object. Each key overwrites any value already
     * stored under it.
     */
    fun loadJson(json: String) {
        val obj = JSONObject(json)

        val keys = obj.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = obj.get(key)
            // JSON lists and objects are kept as their text, which the String getters read.
            Hawk.put(key, if (value is JSONArray || value is JSONObject) value.toString() else value)
        }
    }


    private fun initFromLocal(context: Context) {
        ErrorLogger.logMessage("AppConfig", "initFromLocal")
        // A missing asset throws IOException to the caller of init, and use closes the stream even
        // when parsing fails.
        val stream = context.assets.open("config")
        stream.use { loadJson(readStream(it)) }
    }

    private fun initFromNetwork(callback: (()->Unit)?) {
        ErrorLogger.logMessage("AppConfig", "initFromNetwork")
        // The download runs on an IO thread, while loadJson and the callback run on the main
        // thread.
        Observable.create(ConfigFetcher)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ConfigLoadedCallback(callback), ConfigErrorCallback(callback))
    }

    /**
     * The callback runs only after the network fetch succeeds or fails, never after the local load
     * alone.
     */
    fun init(context: Context, callback: (()->Unit)? = null) {
        if (!Hawk.get("initial_local", false)) {
            initFromLocal(context)
            // The flag is set only after the local load returns, so if the asset fails to load the
            // next launch tries again.
            Hawk.put("initial_local", true)
            initFromNetwork(callback)
        } else {
            initFromNetwork(callback)
        }
    }
}
