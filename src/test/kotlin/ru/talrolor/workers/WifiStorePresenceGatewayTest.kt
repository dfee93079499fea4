package ru.talrolor.workers

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.net.wifi.WifiManager
import androidx.test.platform.app.InstrumentationRegistry
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.startMainActivity
import com.torletor.testing.SecureGatewayApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowScanResult

@RunWith(RobolectricTestRunner::class)
@Config(application = WifiStorePresenceGatewayTest.App::class, instrumentedPackages = ["sandbox.WifiStorePresenceGatewayTest"])
class WifiStorePresenceGatewayTest {

    /** The app in its named process, where WorkManager runs its work, with the store Wi-Fi toggles served. */
    class App : SecureGatewayApp(
        "exp_wifi_store_presence" to "test",
        "wifi_store_presence_config" to """{"targetSsids":["Store-Guest"],"title":"You are in the store","body":"Connected near {{SSID}}"}""",
    ) {
        override fun onCreate() {
            applicationInfo.processName = packageName
            super.onCreate()
        }
    }

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun nearTheStoresWiFiTheWatchPostsItsNoticeOnce() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION)
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        wifi.isWifiEnabled = true
        shadowOf(wifi).setScanResults(listOf(ShadowScanResult.newInstance("Store-Guest", "00:11:22:33:44:55", "", -40, 2412)))

        val activity = startMainActivity()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        awaitApp { notifications.allNotifications.isNotEmpty() }
        val notice = notifications.allNotifications.single()
        assertEquals("You are in the store", notice.extras.getCharSequence("android.title").toString())
        assertEquals("Connected near Store-Guest", notice.extras.getCharSequence("android.text").toString())

        val probes = { WorkManager.getInstance(app).getWorkInfosForUniqueWork(TargetSsidWatchWorker.firstProbeUniqueName).get() }
        val firstProbe = probes().single().id
        awaitApp { probes().single().state == WorkInfo.State.SUCCEEDED }
        InstrumentationRegistry.getInstrumentation().run {
            callActivityOnPause(activity)
            callActivityOnResume(activity)
        }
        awaitApp { probes().single().let { it.id != firstProbe && it.state == WorkInfo.State.SUCCEEDED } }
        assertSame(notice, notifications.allNotifications.single())
    }
}
