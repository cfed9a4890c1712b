package xyz.gl.animetl.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.Toast
import unnamed.AdsPolicy
import unnamed.AppConfig
import unnamed.BillingHelper
import xyz.gl.animetl.R

/**
 * The VIP packs on sale (AppConfig's package_vip, then pack_discount). A bought pack, or one of
 * all_pack_vip that the user already owns, makes the user VIP and returns RESULT_OK to the caller.
 */
class UpgradeVipActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_packs)
        setTitle(R.string.upgrade_vip)
        val billing = BillingHelper.getInstance(this)
        val owned = Pack.parseList(AppConfig.allPackVip).firstOrNull { billing.getPurchase(it.id) != null }
        if (owned != null) {
            bought(owned)
            return
        }
        val packs = Pack.parseList(AppConfig.packageVip) + listOfNotNull(Pack.parse(AppConfig.packDiscount))
        Pack.showPacks(findViewById<LinearLayout>(R.id.packs)!!, packs) { pack ->
            billing.purchase(this, pack.id) { purchase ->
                if (purchase != null) {
                    bought(pack)
                } else {
                    Toast.makeText(this, R.string.purchase_failed, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun bought(pack: Pack) {
        AdsPolicy.setPurchaseType(pack.id)
        AdsPolicy.setHasVip(true)
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        // MainActivity refreshes its premium button when request 77 comes back with RESULT_OK.
        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivityForResult(Intent(activity, UpgradeVipActivity::class.java), 77)
        }
    }
}
