package com.torletor.platform.goods.details

import android.net.Uri
import androidx.work.impl.WorkManagerImpl
import com.gateway.api.v1.AddRequest
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.deliverTo
import com.torletor.platform.cart.openLink
import com.torletor.platform.cart.signIn
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.catalog.awaitApp
import com.torletor.platform.catalog.clickOn
import com.torletor.platform.catalog.listing.GoodsListingFragment
import com.torletor.platform.catalog.listing.GoodsListingViewModel
import com.torletor.platform.catalog.screenViewModel
import com.torletor.platform.catalog.shown
import com.torletor.platform.goods.availability.deliveryonly.DeliveryOnlySheetFragment
import com.torletor.platform.goods.availability.pickuponly.PickupOnlySheetFragment
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.shopnavigation.ShowPopUpNavigationFragment
import com.torletor.testing.click
import gateway.server.GatewayCatalog
import gateway.server.addresses
import gateway.server.carts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.talrolor.navigation.deeplinks.DeeplinkData

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, qualifiers = "h1600dp", instrumentedPackages = ["sandbox.FindInStoreGatewayTest"])
class FindInStoreGatewayTest {
    private val server get() = (RuntimeEnvironment.getApplication() as GatewayApp).server

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun findingTheGoodsInTheStoreShowsTheRowAndRackTheServerHoldsItOnAndTheAvailabilitySheetsOpenForPickupOnlyAndDeliveryOnlyGoods() {
        val milk = GatewayCatalog.goods.indexOfFirst { it.id == "1001" }
        GatewayCatalog.goods[milk] = GatewayCatalog.goods[milk].copy(onlyPickup = true)
        server.addresses.add(PHONE, AddRequest("Moscow", "5", "55.7558", "37.6173", "DEFAULT", streetTitle = "Lenina street"))
        val activity = startMainActivity()
        val session = activity.signIn(server, PHONE)
        activity.deliverTo(server, session, "Lenina street, 5")
        activity.openLink("marketapp://catalog/dairy-1")
        awaitApp { activity.shown<GoodsListingFragment>()?.screenViewModel<GoodsListingViewModel>()?.takeIf { it.stateFlow.value.deliveryType.isDelivery } }
        activity.awaitDrawn("Milk 3.2% 1 l", "Lp core goods android add to cart")
        activity.click("Lp core goods android add to cart")
        val pickupOnly = awaitApp { activity.supportFragmentManager.allFragments().filterIsInstance<PickupOnlySheetFragment>().firstOrNull { it.dialog != null } }
        activity.awaitDrawn("Lp goods pickup only title", "Lp goods pickup only text", "Lp goods pickup only button text")
        assertEquals(emptyMap<String, Int>(), server.carts.lines(session))
        pickupOnly.dismiss()

        activity.navigator.navigateByDeeplink(DeeplinkData(Uri.parse("marketapp://product/cheddar-1102")))
        val page = awaitApp { activity.shown<GoodsDetailsFragment>()?.screenViewModel<GoodsDetailsViewModel>()?.takeIf { it.stateFlow.value.goods.id == "1102" } }
        activity.awaitDrawn("Cheese Cheddar 200 g")
        activity.scrollUntilDrawn("Lp goods is in store")
        awaitApp { activity.shown<GoodsDetailsFragment>() }.requireView().clickOn("Lp goods is in store")

        val popUp = awaitApp { activity.supportFragmentManager.allFragments().filterIsInstance<ShowPopUpNavigationFragment>().firstOrNull { it.dialog != null } }
        activity.awaitDrawn("Lp core uikit goods row 12", "Lp core uikit goods rack 2")
        popUp.dismiss()

        page.dependencies.interactor.effect(GoodsDetailsEffect.DeliveryOnly("1102", page.stateFlow.value.goods.inDepoCount.toLong()))
        val sheet = awaitApp { activity.supportFragmentManager.allFragments().filterIsInstance<DeliveryOnlySheetFragment>().firstOrNull { it.dialog != null } }
        assertEquals("1102", sheet.requireArguments().getString("deliveryOnlyGoodsId"))
        activity.awaitDrawn("Lp goods delivery only title", "Lp goods delivery only text")
    }

    companion object {
        const val PHONE = "79161230231"
    }
}
