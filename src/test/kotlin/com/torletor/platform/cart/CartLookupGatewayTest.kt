package com.torletor.platform.cart

import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.finish.CartFinishFragment
import com.torletor.platform.cart.finish.CartFinishViewModel
import com.torletor.platform.catalog.listing.GoodsListingFragment
import com.torletor.platform.goods.details.scrollUntilDrawn
import com.torletor.platform.startpage.startpage.StartPageFragment
import com.torletor.platform.startpage.startpage.StartPageViewModel
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.testing.click
import com.torletor.testing.drawn
import gateway.server.GatewayCatalog
import gateway.server.carts
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, qualifiers = "h1000dp", instrumentedPackages = ["sandbox.CartLookupGatewayTest"])
class CartLookupGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theStartPageAndTheCartScreenShowTheCartTheServerHoldsForTheAppsSessionAndGoodsSoldOutOfferTheirSimilarGoods() {
        app.server.carts.change("another session", "3001") { 5 }
        val callsBefore = app.server.calls.size
        val activity = startMainActivity()

        val startPage = checkNotNull(activity.viewModelOf<StartPageFragment, StartPageViewModel>())
        assertTrue("GET /api/rest/CartLookup" in app.server.calls.drop(callsBefore))
        assertEquals(app.server.carts.lines(app.server.appSession).size, startPage.stateFlow.value.navigationButtonsState.basket.positionsCount)

        val milk = GatewayCatalog.goods.indexOfFirst { it.id == "1001" }
        GatewayCatalog.goods[milk] = GatewayCatalog.goods[milk].copy(regularPrice = BigDecimal("99.90"))
        val cartScreen = activity.openCartWith(app.server, mapOf("1001" to 2, "2001" to 1))
        awaitApp { !cartScreen.stateFlow.value.cartState.isLoading }

        assertEquals(2, startPage.stateFlow.value.navigationButtonsState.basket.positionsCount)
        val shown = cartScreen.stateFlow.value.cartState
        assertEquals(BigDecimal("235.30"), shown.cart?.totalCost)
        assertEquals(2, shown.cart?.positionsCount)
        assertEquals(
            listOf(Triple("1001", 2, BigDecimal("179.80")), Triple("2001", 1, BigDecimal("55.50"))),
            shown.goodsWithAnimation.map { Triple(it.goods.id, it.goods.inCartCount, it.goods.priceTotal) },
        )
        assertEquals(mapOf("1001" to 2, "2001" to 1, "1002" to 0, "2002" to 0), shown.syncedLocalGoods.mapValues { it.value.goodsCount.count })
        activity.scrollUntilDrawn("Milk 3.2% 1 l", "Rye bread 500 g", "Lp core goods android with rubbles 199,80", "Bakery days")
        assertEquals(mapOf("3001" to 5), app.server.carts.lines("another session"))
        activity.scrollUntilDrawn("Lp cms goods cart recommendations title", "Milk 1.5% 1 l", "White loaf 400 g")

        val bread = GatewayCatalog.goods.indexOfFirst { it.id == "2001" }
        GatewayCatalog.goods[bread] = GatewayCatalog.goods[bread].copy(stock = 0)
        activity.pressBack()
        awaitApp { activity.supportFragmentManager.allFragments().none { it is CartFinishFragment } }
        awaitApp { activity.viewModelOf<StartPageFragment, StartPageViewModel>() != null }
        val startPageAgain = checkNotNull(activity.viewModelOf<StartPageFragment, StartPageViewModel>())
        startPageAgain.effect(StartPageEffect.NavigationButtons.GetInfo)
        awaitApp { startPageAgain.stateFlow.value.navigationButtonsState.let { !it.isLoading && it.basket.positionsCount == 2 } }
        startPageAgain.effect(StartPageEffect.Navigation.ToBasket)
        awaitApp { activity.viewModelOf<CartFinishFragment, CartFinishViewModel>() != null }
        activity.awaitDrawn("Rye bread 500 g", "Lp core goods android similar products")
        activity.click("Lp core goods android similar products")
        awaitApp { activity.supportFragmentManager.allFragments().filterIsInstance<GoodsListingFragment>().singleOrNull()?.drawn()?.contains("White loaf 400 g") == true }
    }
}
