/*
 * Builds one AdComponentImpl from plain module and dependency objects and checks its wiring by
 * reflection. Every field whose type is a zzeqo must be set. Each named zzeqk field must hold the
 * expected numbers of single and collection contributions, both as counted and as actually stored.
 */
package unnamed

import com.google.android.gms.internal.ads.zzbgz
import com.google.android.gms.internal.ads.zzboj
import com.google.android.gms.internal.ads.zzbyz
import com.google.android.gms.internal.ads.zzeqk
import com.google.android.gms.internal.ads.zzeqo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

class AdComponentImplTest {

    @Test
    fun constructorSetsEveryProviderAndSizesEachSetAsItsCommentsSay() {
        val impl = AdComponentImpl(AdModule(null, zzbgz()), zzboj(), zzbyz())

        // declaredFields covers only the fields declared in AdComponentImpl itself, not inherited
        // ones, and 94 of them are expected to be providers.
        val providers = AdComponentImpl::class.java.declaredFields.filter { zzeqo::class.java.isAssignableFrom(it.type) }
        assertEquals(94, providers.size)
        providers.forEach { assertNotNull(it.name, it.get(impl)) }

        // (single contributions through a(), set contributions through b()) of each set builder.
        val counts = mapOf(
            "videoTargetSetProvider" to (2 to 3), "inAppStorageInterceptor2Provider" to (1 to 1),
            "onInAppBridgeCreatedProvider" to (6 to 3), "onMarkInterstitialExpiredProvider" to (5 to 3),
            "onWebViewCreatedProvider" to (5 to 2), "inAppBannerListProvider" to (1 to 1),
            "overlayTarget2SetProvider" to (8 to 3), "onWebViewCreatedSet2Provider" to (3 to 2),
            "onAdsReceivedSetProvider" to (0 to 1), "onPostInterstitialLoadedTargetSetProvider" to (1 to 1),
            "trackOpenInfoSourceSetProvider" to (2 to 2), "onAdsReceivedTargetSetProvider2" to (1 to 0),
            "validatorSetProvider" to (0 to 1), "videoTargetSetProvider2" to (0 to 2),
            "cookieStoreSetProvider" to (1 to 1))
        counts.forEach { (name, expected) ->
            val set = AdComponentImpl::class.java.getField(name).get(impl) as zzeqk<*>
            assertEquals(name, expected, set.individualCount to set.collectionCount)
            // Checking the stored lists as well as the counts catches a builder whose counts and
            // contents disagree.
            assertEquals(name, expected, set.individualProviders.size to set.collectionProviders.size)
        }

        // The module's plain listeners fill the overlay set: its 8 single entries, its 3 sets empty.
        assertEquals(8, impl.overlayTarget2SetProvider.get().size)
        assertNotNull(impl.j())
    }
}
