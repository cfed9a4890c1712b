package xyz.gl.animetl

import android.app.Application
import android.content.Context
import com.orhanobut.hawk.Hawk
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import unnamed.AdsPolicy
import unnamed.AppConfig
import unnamed.ErrorLogger
import xyz.gl.animetl.api.iplocation.IpApi
import xyz.gl.animetl.api.iplocation.MyIp
import xyz.gl.animetl.api.iplocation.Seeip
import java.util.Locale
import java.util.TimeZone

open class AnimeApp : Application() {

    override fun onCreate() {
        super.onCreate()
        context = this
        Hawk.init(this).build()
        start()
    }

    // The config (the bundled asset on the first run, then the network's), then where the device is.
    open fun start() {
        AppConfig.init(this) { checkRegion() }
    }

    companion object {
        // The application, for code that runs without a screen of its own.
        @JvmStatic
        lateinit var context: Context

        fun checkRegion(): Disposable = Observable.fromCallable { isRegionSupported() }
            .subscribeOn(Schedulers.io())
            .subscribe({ AdsPolicy.setRegionAllowed(it) }, { ErrorLogger.logException(it) })

        /**
         * Supported when the country of the device's public address is; when no look-up service
         * answers, when both the device's language and its time zone are.
         */
        fun isRegionSupported(): Boolean {
            val country = lookUpCountry()
            if (country != null) return country in AppConfig.supportCountries
            val offset = TimeZone.getDefault().rawOffset / 3_600_000f
            return Locale.getDefault().language in AppConfig.supportLanguages && offset in AppConfig.supportTimezones
        }

        // The first country that one of the look-up services gives, each under its own field.
        private fun lookUpCountry(): String? {
            val lookUps = listOf<Pair<() -> Call<ResponseBody>, String>>(
                { IpApi.getOrCreateApi().getLocation() } to "countryCode",
                { MyIp.getOrCreateApi().getLocation() } to "cc",
                { Seeip.getOrCreateApi().getLocation() } to "country_code"
            )
            for ((lookUp, field) in lookUps) {
                try {
                    val country = JSONObject(lookUp().execute().body()!!.string()).optString(field)
                    if (country.isNotEmpty()) return country
                } catch (e: Exception) {
                    ErrorLogger.logException(e)
                }
            }
            return null
        }
    }
}
