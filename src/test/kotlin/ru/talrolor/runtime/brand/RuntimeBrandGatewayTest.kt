package ru.talrolor.runtime.brand

import android.content.Context
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.startMainActivity
import com.torletor.testing.FakeAndroidKeyStore
import com.torletor.testing.startGateway
import com.torletor.testing.gateway
import com.torletor.testing.click
import gateway.server.sessions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.talrolor.LentaApplication

@RunWith(RobolectricTestRunner::class)
@Config(application = RuntimeBrandGatewayTest.App::class, instrumentedPackages = ["sandbox.RuntimeBrandGatewayTest"])
class RuntimeBrandGatewayTest {

    /** The app against the gateway stand-in, with the developer setting that offers the other brand on the start page. */
    class App : LentaApplication() {
        override fun onCreate() {
            FakeAndroidKeyStore.install()
            startGateway(this)
            getSharedPreferences("toggle_prefsPROD", Context.MODE_PRIVATE).edit().putString("switch_to_ulybka_enabled", "true").commit()
            super.onCreate()
        }
    }

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theOtherBrandsTileOnTheStartPageSwitchesTheAppToItInANewGuestSession() {
        val activity = startMainActivity()
        val app = activity.application as LentaApplication
        assertEquals("lo", app.netClientConfig.xRetailBrand)
        val guest = gateway.sessions.issued.single()

        activity.click("Бренд Ж")
        awaitApp { app.netClientConfig.xRetailBrand == "ulybka_radugi" && gateway.sessions.issued.size == 2 }
        assertNotEquals(guest.token, gateway.sessions.issued.last().token)
    }
}
