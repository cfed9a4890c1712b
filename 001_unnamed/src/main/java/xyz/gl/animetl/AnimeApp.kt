package xyz.gl.animetl

import android.app.Application
import android.content.Context
import com.orhanobut.hawk.Hawk

class AnimeApp : Application() {

    override fun onCreate() {
        super.onCreate()
        context = this
        Hawk.init(this).build()
    }

    companion object {
        // The application, for code that runs without a screen of its own.
        @JvmStatic
        lateinit var context: Context
    }
}
