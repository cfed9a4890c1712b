/*
 * Hosts the download manager fragment as the whole content of a bare activity, which start can
 * open from any context because it adds the new-task flag.
 */
package xyz.gl.animetl.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import xyz.gl.animetl.view.home.DownloadManagerFragment

/**
 * The downloads screen.
 */
class DownloadManagerActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the fragment manager restores the earlier fragment, so adding it only
        // on first creation avoids stacking a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, DownloadManagerFragment())
                .commit()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, DownloadManagerActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
