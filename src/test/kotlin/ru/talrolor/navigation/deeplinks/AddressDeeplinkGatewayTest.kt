package ru.talrolor.navigation.deeplinks

import android.content.Intent
import android.net.Uri
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.catalog.shown
import com.torletor.platform.goods.details.GoodsDetailsFragment
import com.torletor.platform.receivemethod.map.MapKitInitializer
import com.torletor.platform.receivemethod.search.stores.SearchStoresFragment
import com.torletor.testing.SecureGatewayApp
import com.torletor.testing.click
import com.torletor.testing.secureGateway
import com.torletor.testing.type
import gateway.server.sessions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = AddressDeeplinkGatewayTest.App::class, qualifiers = "h1600dp", instrumentedPackages = ["sandbox.AddressDeeplinkGatewayTest"])
class AddressDeeplinkGatewayTest {

    /** The app against a server whose new sessions have no store. */
    class App : SecureGatewayApp() {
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
    fun aGoodsLinkOpenedWithNoStoreIsHeldUntilAStoreIsChosenOnTheMapAndThenShowsTheGoodsInThatStore() {
        val activity = startMainActivity()
        MapKitInitializer.configure("test-key")
        val session = secureGateway.sessions.issued.single()
        activity.onNewIntent(Intent(Intent.ACTION_VIEW, Uri.parse("marketapp://product/gouda-1101")))

        activity.awaitDrawn("Lp start page address empty state button")
        activity.click("Lp start page address empty state button")
        activity.awaitDrawn("Lp receive method choose store", "Lp receive method enter store address")
        assertNull(activity.shown<GoodsDetailsFragment>())
        assertFalse("GET /v1/catalog/items/1101" in session.calls)

        activity.click("Lp receive method enter store address")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is SearchStoresFragment } }
        activity.window.decorView.type("River")
        activity.awaitDrawn("Store on River street")
        activity.click("Store on River street")
        activity.awaitDrawn("Lp receive method choose store", "Store on River street")
        activity.click("Lp receive method view product")

        awaitApp { activity.shown<GoodsDetailsFragment>() != null }
        activity.awaitDrawn("Cheese Gouda 200 g", "249 Lp core goods android ruble", "Store on River street")
        assertEquals(1002, session.storeId)
    }
}
