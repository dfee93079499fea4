package com.torletor.platform.cart.finish

import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.openCartWith
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.cart.viewModelOf
import com.torletor.platform.receivemethod.map.SelectOnMapFragment
import com.torletor.platform.receivemethod.myaddresses.MyAddressesFragment
import com.torletor.platform.startpage.startpage.StartPageFragment
import com.torletor.platform.startpage.startpage.StartPageViewModel
import com.torletor.testing.SecureGatewayApp
import com.torletor.testing.click
import com.torletor.testing.secureGateway
import gateway.server.sessions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ReceiveMethodTabsGatewayTest.App::class, qualifiers = "h1000dp", instrumentedPackages = ["sandbox.ReceiveMethodTabsGatewayTest"])
class ReceiveMethodTabsGatewayTest {

    /** The app against the gateway stand-in, which serves the cart's receiving method tabs on. */
    class App : SecureGatewayApp("exp_cart_switch_receiving_method" to "test")

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theCartOffersDeliveryBesideThePickupStoreItHoldsWhoseRowOpensMyAddressesAndDeliveryWithNoAddressOpensTheMapToPickOne() {
        val activity = startMainActivity()
        activity.openCartWith(secureGateway, mapOf("1001" to 1))
        activity.awaitDrawn("Lp receive method delivery", "Lp receive method pickup", "Lp cart address pickup title", "Store on Central street", "Milk 3.2% 1 l")
        activity.click("Store on Central street")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is MyAddressesFragment } }
        activity.awaitDrawn("Lp receive method add new store")
        activity.onBackPressedDispatcher.onBackPressed()
        awaitApp { activity.viewModelOf<StartPageFragment, StartPageViewModel>() != null }

        activity.openCartWith(secureGateway, mapOf("1001" to 1))
        activity.awaitDrawn("Lp receive method delivery", "Milk 3.2% 1 l")
        activity.click("Lp receive method delivery")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is SelectOnMapFragment } }
        assertEquals(listOf("pickup"), secureGateway.sessions.issued.map { it.type }.distinct())
    }
}
