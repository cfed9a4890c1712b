/*
 * Loads a config with two VIP packs and a discount pack, then checks that UpgradeVipActivity shows
 * one button per pack in config order. A pack without a name shows its id. Tapping a pack in this
 * test environment is expected to end with a purchase-failed toast while the activity stays open.
 */
package xyz.gl.animetl.view

import android.widget.Button
import android.widget.LinearLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import unnamed.AppConfig
import xyz.gl.animetl.R

@RunWith(RobolectricTestRunner::class)
class UpgradeVipActivityTest {

    @Test
    fun listsTheConfiguredPacksAndABuyEndsUnpaid() {
        AppConfig.loadJson("""{"package_vip":[{"id":"vip_month","name":"One month"},{"id":"vip_lifetime"}],
            "pack_discount":{"id":"vip_sale","name":"Half price"},"all_pack_vip":[{"id":"vip_lifetime"}]}""")
        val activity = Robolectric.setupActivity(UpgradeVipActivity::class.java)

        val packs = activity.findViewById<LinearLayout>(R.id.packs)!!
        val names = (0 until packs.childCount).map { (packs.getChildAt(it) as Button).text.toString() }
        // The listed packs come first, then the discount; vip_lifetime has no name, so its id is
        // shown.
        assertEquals(listOf("One month", "vip_lifetime", "Half price"), names)

        packs.getChildAt(0).performClick()
        assertEquals(activity.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }
}
