package com.torletor.platform.cart

import androidx.work.impl.WorkManagerImpl
import com.torletor.testing.click
import com.torletor.testing.drawnEnabled
import gateway.server.carts
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, qualifiers = "w411dp-h1000dp", instrumentedPackages = ["sandbox.CartClearGatewayTest"])
class CartClearGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun clearingTheCartOnTheCartScreenEmptiesTheServersCartAndTheScreenShowsItEmptyButKeepsItWhenTheServerRefuses() {
        val activity = startMainActivity()
        val cartScreen = activity.openCartWith(app.server, mapOf("1001" to 2, "3001" to 1))
        fun shown() = cartScreen.stateFlow.value.cartState
        assertEquals(BigDecimal("308.80"), shown().cart?.totalCost)
        // On a screen wider than 360dp the theme keeps its default rows, which inset the 53dp picture by 16dp.
        activity.awaitDrawn("Milk 3.2% 1 l")
        assertEquals(16f + 53f + 12f, activity.drawnNameInset("Milk 3.2% 1 l"))

        fun clearCart() {
            awaitApp { activity.window.decorView.drawnEnabled("ClearCart") }
            activity.window.decorView.click("ClearCart")
            awaitApp { ShadowDialog.getLatestDialog()?.isShowing == true }
            checkNotNull(ShadowDialog.getLatestDialog().window).decorView.click("AcceptButton")
        }
        val emptied = mutableListOf<Boolean>()
        val watch = CoroutineScope(Dispatchers.Unconfined).launch { cartScreen.stateFlow.collect { emptied += it.cartState.isEmpty } }
        app.server.carts.clearUp = false
        clearCart()
        awaitApp { "GET /api/rest/CartItemClearAdd" in app.server.calls && !shown().clearCartState.isLoading }
        watch.cancel()
        assertTrue(emptied.none { it })
        assertEquals(mapOf("1001" to 2, "3001" to 1), app.server.carts.lines(app.server.appSession))
        app.server.carts.clearUp = true

        val callsBefore = app.server.calls.size
        clearCart()
        val drawn = activity.awaitDrawn("Lp cart empty cart title", "Lp cart empty cart subtitle", "Lp cart navigate to catalog")
        assertTrue(drawn.none { it == "Milk 3.2% 1 l" || it == "Apples 1 kg" })

        assertEquals(emptyMap<String, Int>(), app.server.carts.lines(app.server.appSession))
        assertEquals(BigDecimal("0.00"), shown().cart?.totalCost)
        assertTrue(shown().isEmpty)
        assertEquals(emptyList<String>(), shown().goodsWithAnimation.map { it.goods.id })
        val restCalls = app.server.calls.drop(callsBefore).filter { "/api/rest/" in it }
        assertEquals(listOf("GET /api/rest/CartItemClearAdd", "GET /api/rest/CartLookup"), restCalls.dropWhile { it == "GET /api/rest/CartLookup" })

        activity.click("Lp cart navigate to catalog")
        activity.awaitDrawn("Dairy", "Bakery", "Fruit")
        assertTrue("GET /v1/catalog/categories" in app.server.calls)
    }
}
