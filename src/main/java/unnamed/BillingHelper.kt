package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams

/**
 * The app's side of Play Billing: which products the user owns, and buying one.
 */
class BillingHelper private constructor(context: Context) : PurchasesUpdatedListener, BillingClientStateListener {

    private val client = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build()

    // The buyer waiting for the purchase flow that is running.
    private var pending: ((Purchase?) -> Unit)? = null

    init {
        client.startConnection(this)
    }

    override fun onBillingSetupFinished(result: BillingResult) {
    }

    override fun onBillingServiceDisconnected() {
    }

    // The user's completed purchase of sku, or null while billing is not connected or holds none.
    fun getPurchase(sku: String): Purchase? {
        if (!client.isReady) {
            return null
        }
        val purchases = client.queryPurchases(BillingClient.SkuType.INAPP).purchasesList ?: return null
        return purchases.firstOrNull { it.sku == sku && it.purchaseState == Purchase.PurchaseState.PURCHASED }
    }

    /**
     * Starts Play's purchase flow for sku; onDone gets the purchase, or null when the product is
     * unknown, billing is unavailable or the flow ends without a purchase.
     */
    fun purchase(activity: Activity, sku: String, onDone: (Purchase?) -> Unit) {
        val params = SkuDetailsParams.newBuilder().setSkusList(listOf(sku)).setType(BillingClient.SkuType.INAPP).build()
        client.querySkuDetailsAsync(params) { result, details ->
            val product = details?.firstOrNull()
            if (result.responseCode != BillingClient.BillingResponseCode.OK || product == null) {
                onDone(null)
                return@querySkuDetailsAsync
            }
            pending = onDone
            val flow = client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(product).build())
            if (flow.responseCode != BillingClient.BillingResponseCode.OK) {
                pending = null
                onDone(null)
            }
        }
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        val onDone = pending ?: return
        pending = null
        val bought = purchases?.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        onDone(if (result.responseCode == BillingClient.BillingResponseCode.OK) bought else null)
    }

    companion object {
        // Holds the application context only.
        @SuppressLint("StaticFieldLeak")
        private var instance: BillingHelper? = null

        @JvmStatic
        fun getInstance(context: Context): BillingHelper =
            instance ?: BillingHelper(context.applicationContext).also { instance = it }
    }
}
