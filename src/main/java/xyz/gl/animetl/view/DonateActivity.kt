/*
 * Shows the configured donation packs as buttons and buys the tapped one through the billing
 * helper. A completed purchase thanks the user, sets RESULT_OK and closes the screen. A failed
 * purchase only shows a toast, so the screen stays open for another try.
 */
package xyz.gl.animetl.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.Toast
import unnamed.AppConfig
import unnamed.BillingHelper
import xyz.gl.animetl.R

/**
 * The donation packs on sale (AppConfig's packs_donate); a donation made returns RESULT_OK to the
 * caller.
 */
class DonateActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_packs)
        setTitle(R.string.donate)
        Pack.showPacks(findViewById<LinearLayout>(R.id.packs)!!, Pack.parseList(AppConfig.packsDonate)) { pack ->
            BillingHelper.getInstance(this).purchase(this, pack.id) { purchase ->
                if (purchase != null) {
                    Toast.makeText(this, R.string.thanks_donate, Toast.LENGTH_SHORT).show()
                    // Only this branch sets a result, so backing out of the screen returns the
                    // platform default, RESULT_CANCELED.
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    Toast.makeText(this, R.string.purchase_failed, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    companion object {
        // MainActivity refreshes its premium button when request 77 comes back with RESULT_OK.
        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivityForResult(Intent(activity, DonateActivity::class.java), 77)
        }
    }
}
