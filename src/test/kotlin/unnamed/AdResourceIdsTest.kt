/*
 * Checks that resource ids reached through the ad library's R classes and through DimenIds resolve
 * to this app's own resources under Robolectric. The first test compares two library R classes
 * with each other and with the app's names and strings. The second walks every public field of
 * DimenIds by reflection and checks that each resolves to a dimen of the same name.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.bytedance.sdk.openadsdk.component.draw.R as DrawR
import com.bytedance.sdk.openadsdk.component.interaction.R as InteractionR

@RunWith(RobolectricTestRunner::class)
class AdResourceIdsTest {
    private val res = RuntimeEnvironment.getApplication().resources

    @Test
    fun pangleFieldsResolveToTheAppsResources() {
        assertEquals(DrawR.layout.tt_splash_view, InteractionR.layout.tt_splash_view)
        assertEquals("xyz.gl.animetl:layout/tt_splash_view", res.getResourceName(InteractionR.layout.tt_splash_view))
        assertEquals("", res.getString(DrawR.string.tt_no_ad))
        assertEquals(res.getString(xyz.gl.animetl.R.string.app_name), res.getString(InteractionR.string.app_name))
    }

    @Test
    fun everyDimenIdResolvesToItsDimen() {
        val fields = DimenIds::class.java.fields
        // The field count is pinned, so adding or removing a DimenIds field fails this check until
        // the number is updated.
        assertEquals(702, fields.size)
        // getResourceName gives "package:type/name"; substringAfter(':') drops the package, so
        // only "dimen/<field name>" is compared.
        fields.forEach { assertEquals("dimen/" + it.name, res.getResourceName(it.getInt(null)).substringAfter(':')) }
        // getDimension returns pixels, and dividing by density turns that back into dp, so this
        // dimen must come to 50dp, within 0.01.
        assertEquals(50f, res.getDimension(DimenIds.rect_banner_height_50) / res.displayMetrics.density, 0.01f)
        assertEquals(res.getDimension(xyz.gl.animetl.R.dimen._10sdp), res.getDimension(DimenIds._10sdp), 0f)
    }
}
