/*
 * Robolectric tests that fill shadowed system services and callbacks with fixed values. They check
 * what the signal sources, event reporting, auth dispatch, messenger client, seek handler and
 * vsync snapping make of those values. Each test builds its own objects from the shared
 * application context.
 */
package com.facebook.ads.redexgen.device

import android.Manifest
import android.app.ActivityManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ConfigurationInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.widget.VideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice

@RunWith(RobolectricTestRunner::class)
class DeviceSignalsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val activityManager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    @Test
    fun bondedDevicesAreListed() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")
        shadowOf(device).setName("Headset")
        // The class combines the headphones device code with one service bit. The source is
        // expected to report that bit back as Service.AUDIO and to reduce the code to the
        // AUDIO_VIDEO major class.
        shadowOf(device).setBluetoothClass(BluetoothClass(BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES or 0x200000))
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(setOf(device))

        val items = BluetoothSignalSource(app, SignalsConfig()).newBondedDevicesCollector().collect().value as List<*>

        val info = items.single() as BluetoothDeviceInfo
        assertEquals("Headset", info.name)
        // The device is never given a bond state, and BOND_NONE is expected back.
        assertEquals(BluetoothDevice.BOND_NONE, info.bondState)
        assertEquals(BluetoothClass.Device.Major.AUDIO_VIDEO, info.majorDeviceClass)
        assertEquals(BluetoothClass.Service.AUDIO, info.services)
    }

    @Test
    fun memoryAndNavigationAreRead() {
        shadowOf(activityManager).setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = 3L * 1024 * 1048576 })
        shadowOf(activityManager).setDeviceConfigurationInfo(
            ConfigurationInfo().apply { reqNavigation = android.content.res.Configuration.NAVIGATION_DPAD })
        val source = SystemInfoSignalSource(app, SignalsConfig())

        // 3 GiB is 3 × 1024 × 1 048 576 bytes, so the expected 3072 is the total in MiB.
        assertEquals(3072L, source.newMemoryCollector().collect().value)
        assertEquals(android.content.res.Configuration.NAVIGATION_DPAD, source.newNavigationCollector().collect().value)
    }

    @Test
    fun eventIsReportedOnlyWhenEnabled() {
        val received = mutableListOf<Map<String, String>>()
        val reporter = EventReporter("ad-1") { _, params -> received.add(params) }

        // This first dispatch comes before the event is enabled for ad-1, so it must not reach the
        // callback; only the second dispatch is counted.
        reporter.dispatchEvent("impression", null)
        EventFilter.enableEvent("ad-1", "impression")
        reporter.dispatchEvent("impression", mutableMapOf("k" to "v"))

        assertEquals(1, received.size)
        assertEquals("v", received[0]["k"])
        // The event name is expected among the reported values, beside the caller's k=v.
        assertTrue(received[0].containsValue("impression"))
    }

    @Test
    fun authParamsAreMergedWithOverridesWinning() {
        var sent: Pair<String, Map<String, String>>? = null
        val session = AuthSession("https://ads.test/auth") { endpoint, params -> sent = endpoint to params }

        AuthParamsDispatcher(session, mapOf("a" to "1", "b" to "2"), mapOf("b" to "3")).run()
        // This second run's sender would reset sent to null, so the final check also requires that
        // this run sends nothing.
        AuthParamsDispatcher(AuthSession("", { _, _ -> sent = null }), mapOf("a" to "1"), mapOf<String, String>()).run()

        // Both maps give b, and the override's 3 wins over 2.
        assertEquals("https://ads.test/auth" to mapOf("a" to "1", "b" to "3"), sent)
    }

    @Test
    fun messengerSendsItsBundleOnConnect() {
        val received = mutableListOf<Message>()
        val service = Messenger(Handler(Looper.getMainLooper()) { received.add(Message.obtain(it)); true })
        val component = ComponentName(app, "test.Service")
        shadowOf(app).setComponentNameAndServiceForBindService(component, service.binder)
        val client = MessengerClient(app, Intent().setComponent(component), Bundle().apply { putString("token", "t1") })

        client.bind()
        // The connect, then the message; Robolectric's posted disconnect (a hidden log text) is not run.
        repeat(2) { shadowOf(Looper.getMainLooper()).runOneTask() }

        // The single message must carry what = 1 and the bundle given to the client.
        assertEquals(1, received.single().what)
        assertEquals("t1", received.single().data.getString("token"))
        assertTrue(client.isConnected)
    }

    @Test
    fun seekHandlerMovesThePlayer() {
        val video = VideoView(app)
        val controller = PlayerController(video).apply { positionMs = 700 }
        val handler = SeekHandler(controller)

        // With the controller's position at 700, the three events are expected to leave the player
        // at 1000, then at 1200, then back at 700 when the second value is 0.
        handler.handleEvent(SeekEvent(1000, 5000))
        assertEquals(1000, video.currentPosition)
        handler.handleEvent(SeekEvent(1000, 1200))
        assertEquals(1200, video.currentPosition)
        handler.handleEvent(SeekEvent(1000, 0))
        assertEquals(700, video.currentPosition)
    }

    @Test
    fun frameReleaseIsSnappedToTheNearestVsync() {
        // Times snap to the nearest 16 ms step from 1000: 1020 is 4 from 1016, 1030 is 2 from
        // 1032, and 1008 is equally far from 1000 and 1016 and goes to the earlier 1000.
        assertEquals(1_016L, VideoFrameReleaseHelper.snapToVsync(1_020L, 1_000L, 16L))
        assertEquals(1_032L, VideoFrameReleaseHelper.snapToVsync(1_030L, 1_000L, 16L))
        assertEquals(1_000L, VideoFrameReleaseHelper.snapToVsync(1_008L, 1_000L, 16L))
    }
}
