package com.torletor.platform.cart

import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.startpage.startpage.StartPageFragment
import com.torletor.platform.startpage.startpage.StartPageViewModel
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
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.CartLookupGatewayTest"])
class CartLookupGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theStartPageAndTheCartScreenShowTheCartTheServerHoldsForTheAppsSession() {
        app.server.carts.change("another session", "3001") { 5 }
        val callsBefore = app.server.calls.size
        val activity = startMainActivity()

        val startPage = checkNotNull(activity.viewModelOf<StartPageFragment, StartPageViewModel>())
        assertTrue("GET /api/rest/CartLookup" in app.server.calls.drop(callsBefore))
        assertEquals(app.server.carts.lines(app.server.appSession).size, startPage.stateFlow.value.navigationButtonsState.basket.positionsCount)

        val cartScreen = activity.openCartWith(app.server, mapOf("1001" to 2, "2001" to 1))

        assertEquals(2, startPage.stateFlow.value.navigationButtonsState.basket.positionsCount)
        val shown = cartScreen.stateFlow.value.cartState
        assertEquals(BigDecimal("235.30"), shown.cart?.totalCost)
        assertEquals(2, shown.cart?.positionsCount)
        assertEquals(
            listOf(Triple("1001", 2, BigDecimal("179.80")), Triple("2001", 1, BigDecimal("55.50"))),
            shown.goodsWithAnimation.map { Triple(it.goods.id, it.goods.inCartCount, it.goods.priceTotal) },
        )
        assertEquals(mapOf("1001" to 2, "2001" to 1), shown.syncedLocalGoods.mapValues { it.value.goodsCount.count })
        activity.awaitDrawn("Milk 3.2% 1 l", "Rye bread 500 g")
        assertEquals(mapOf("3001" to 5), app.server.carts.lines("another session"))
    }
}
