package xyz.gl.animetl.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import unnamed.AdsPolicy

/**
 * The app's activities start in the night mode the user chose in settings.
 */
open class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        delegate.localNightMode = AdsPolicy.getNightMode()
        super.onCreate(savedInstanceState)
    }
}
