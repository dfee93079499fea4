package com.torletor.platform.storeautodetection

import android.Manifest
import android.content.pm.PackageManager
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.openLink
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.catalog.awaitApp
import com.torletor.testing.SecureGatewayApp
import com.torletor.testing.click
import com.torletor.testing.secureGateway
import com.torletor.testing.signInByPhone
import gateway.server.GatewayStores
import gateway.server.accounts
import gateway.server.carts
import gateway.server.sessions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StoreAutodetectionGatewayTest.App::class, instrumentedPackages = ["sandbox.StoreAutodetectionGatewayTest"])
class StoreAutodetectionGatewayTest {

    /** The app with the store auto-detection for new users served, against a server whose new sessions have no store. */
    class App : SecureGatewayApp("exp_auto_detection_store_for_new_user" to "test") {
        override fun onCreate() {
            secureGateway.sessions.firstStoreId = null
            super.onCreate()
        }
    }

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aNewUsersStoreIsDetectedNearItsPointAndOfferedWithTheFirstGoodsWhichTheCartTakesOnceItIsConfirmed() {
        val server = secureGateway
        val activity = startMainActivity()
        val asked = awaitApp { shadowOf(activity).lastRequestedPermission?.takeIf { Manifest.permission.ACCESS_FINE_LOCATION in it.requestedPermissions } }
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        val user = activity.signInByPhone(server, "79161230313")
        val session = server.sessions.issued.single { it.token == server.accounts.sessionsOf(user).single() }
        val detected = GatewayStores.all.first()
        awaitApp { session.storeId?.takeIf { it == detected.id && session.autodetected } }
        awaitApp { session.calls.dropWhile { it != "POST /v1/delivery/mode" }.takeIf { "GET /v1/delivery/mode" in it } }

        activity.openLink("marketapp://product/gouda-1101")
        activity.awaitDrawn("Cheese Gouda 200 g", "Lp core goods android add to cart")
        activity.click("Lp core goods android add to cart")
        activity.awaitDrawn("Lp store autodetection sheet title", detected.addressShort, "Lp store autodetection sheet confirm")
        awaitApp { session.calls.takeIf { "GET /api/rest/CartItemAdd" in it } }
        assertEquals(emptyMap<String, Int>(), server.carts.lines(session.token))

        activity.click("Lp store autodetection sheet confirm")
        awaitApp { server.carts.lines(session.token).takeIf { !session.autodetected && it == mapOf("1101" to 1) } }
        assertEquals(detected.id, session.storeId)
        activity.click("Главная")
        activity.awaitDrawn("Lp main pickup address", detected.title)
    }
}
