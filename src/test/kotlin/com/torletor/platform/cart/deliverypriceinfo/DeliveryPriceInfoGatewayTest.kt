package com.torletor.platform.cart.deliverypriceinfo

import androidx.work.impl.WorkManagerImpl
import com.gateway.api.v1.AddRequest
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.deliverTo
import com.torletor.platform.cart.signIn
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.main.home.HomeFragment
import com.torletor.testing.click
import gateway.server.cartDeliveryTier
import gateway.server.addresses
import gateway.server.carts
import gateway.server.deliveryZonesAt
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, qualifiers = "h1600dp", instrumentedPackages = ["sandbox.DeliveryPriceInfoGatewayTest"])
class DeliveryPriceInfoGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aNewcomersHomeStripShowsFreeDeliveryAndItsConditionsOpenTheInfoListingTheCartsTierFree() {
        val phone = "79161230158"
        app.server.addresses.add(phone, AddRequest("Moscow", "5", "55.7558", "37.6173", "DEFAULT", streetTitle = "Lenina street"))
        val activity = startMainActivity()
        val session = activity.signIn(app.server, phone)
        activity.deliverTo(app.server, session, "Lenina street, 5")
        app.server.carts.change(session, "1001") { 1 }
        val price = checkNotNull(app.server.cartDeliveryTier(session)).toBigInteger()
        val zone = deliveryZonesAt(55.7558, 37.6173).single().name
        activity.awaitDrawn(zone)
        activity.click(zone)
        awaitApp { activity.supportFragmentManager.allFragments().any { it is HomeFragment } }
        val rubles = "Lp core goods android with rubbles $price"
        activity.awaitDrawn("Lp core cart android delivery Lp core goods android cost zero • Lp core cart android zero delivery additional message", "Lp core cart android terms", "2 hours")
        activity.click("Lp core cart android terms")
        val sheet = activity.awaitDrawn("Lp cart finish tab delivery — lp cart free!", "Lp cart delivery price info new user non click subtitle")
        assertTrue(listOf("Lp cart range short Lp core goods android cost zero", "$rubles Lp cart free") in sheet.windowed(2))
        assertTrue(activity.supportFragmentManager.allFragments().any { it is DeliveryPriceInfoBottomSheetFragment })
    }
}
