package unnamed

import androidx.appcompat.app.AppCompatDelegate
import com.orhanobut.hawk.Hawk
import xyz.gl.animetl.api.AnimeSource
import xyz.gl.animetl.downloadmanager.wrapper.DownloadProvider

/**
 * The user's state and the ad policy, kept in Hawk storage.
 */
object AdsPolicy {

    fun isConsentGiven(): Boolean = Hawk.get("consent_given", true)

    // Set at start from where the device is; until then nothing gated by region shows.
    fun isRegionAllowed(): Boolean = Hawk.get("region_allowed", false)

    fun isVip(): Boolean = Hawk.get("has_vip", false)

    fun setHasVip(hasVip: Boolean) {
        Hawk.put("has_vip", hasVip)
    }

    fun getPurchaseType(): String = Hawk.get("purchase_type", "")

    fun getLaunchCount(): Int = Hawk.get("launch_count", 0)

    fun setLaunchCount(count: Int) {
        Hawk.put("launch_count", count)
    }

    fun getLastAdShownTime(): Long = Hawk.get("last_ad_shown_time", 0L)

    fun markAdShown() {
        Hawk.put("last_ad_shown_time", System.currentTimeMillis())
    }

    // AppCompatDelegate's modes: 0 follows the time of day, 1 is off, 2 is on.
    fun getNightMode(): Int = Hawk.get("night_mode", AppCompatDelegate.MODE_NIGHT_NO)

    fun setNightMode(mode: Int) {
        Hawk.put("night_mode", mode)
    }

    fun getGoogleAccount(): String = Hawk.get("google_account", "")

    fun getDownloadProvider(): DownloadProvider =
        DownloadProvider.valueOf(Hawk.get("download_provider", DownloadProvider.DEFAULT.name))

    fun setDownloadProvider(provider: DownloadProvider) {
        Hawk.put("download_provider", provider.name)
    }

    // The user's choice, else the source that config names.
    fun getAnimeSource(): AnimeSource =
        AnimeSource.valueOf(Hawk.get("anime_source", AppConfig.sourceAnime.uppercase()))

    fun setAnimeSource(source: AnimeSource) {
        Hawk.put("anime_source", source.name)
    }

    fun isMultiSourceEnabled(): Boolean = Hawk.get("multi_source_enabled", true)

    fun isMultiSourceAllowed(): Boolean = Hawk.get("multi_source_allowed", true)

    fun setGoogleAccount(account: String) {
        Hawk.put("google_account", account)
    }

    fun setPurchaseType(type: String) {
        Hawk.put("purchase_type", type)
    }

    // The player's ad interval starts again: no ad on an episode change within the interval after the
    // player opens, switches anime or closes.
    fun reset() {
        Hawk.put("last_ad_shown_time", System.currentTimeMillis())
    }

    fun setRegionAllowed(allowed: Boolean) {
        Hawk.put("region_allowed", allowed)
    }
}
