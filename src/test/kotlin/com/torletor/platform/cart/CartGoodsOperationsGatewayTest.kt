package com.torletor.platform.cart

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.impl.WorkManagerImpl
import com.lansatec.core.error.errors.ApiErrorNew
import com.torletor.platform.cart.GoodsOperationUtils.Operation
import com.torletor.platform.cart.entity.analytics.CartItemAnalyticsData
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.health.generateHealthInfo
import com.torletor.testing.drawnTexts
import com.torletor.testing.semanticsNodes
import com.torletor.testing.tapBeside
import com.torletor.testing.withChildren
import gateway.server.carts
import java.math.BigDecimal
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, qualifiers = "h1000dp", instrumentedPackages = ["sandbox.CartGoodsOperationsGatewayTest"])
class CartGoodsOperationsGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    private fun added(goodsId: String) = CartItemAnalyticsData.AddCartItem(
        true, null, null, null, null, null, null, null, null, null, null, goodsId, null, null, null, null, null, null,
        null, null, null, null, null, null, null, false, false, false, null, null,
        modelType = "", ruleId = "", features = "",
    )

    @Test
    fun goodsChangedOnTheCartScreenOrAddedToTheCartAreSentAndTheServersTotalsShow() {
        val activity = startMainActivity()
        val cartScreen = activity.openCartWith(app.server, mapOf("1001" to 2, "2001" to 1))
        val callsBefore = app.server.calls.size
        val session = app.server.appSession
        val results = CopyOnWriteArrayList<GoodsOperationResult>()
        GlobalScope.launch { app.cart.coreCartRepository.cartFlow().collect { results += it } }
        fun shown() = cartScreen.stateFlow.value.cartState
        val milk = row("Milk 3.2% 1 l", "89,90", "179,80", 2)
        activity.awaitCart("235,30", milk, row("Rye bread 500 g", "55,50", "55,50", 1, "Bakery days"))
        // This sandbox's screen is 320dp wide, at most 360dp: the theme's compact rows inset the 53dp picture by 12dp, the name 12dp past it.
        assertEquals(12f + 53f + 12f, activity.drawnNameInset("Milk 3.2% 1 l"))

        activity.tapBeside(milk.last(), 1)
        awaitApp { shown().cart?.totalCost == BigDecimal("325.20") }
        assertEquals(mapOf("1001" to 3, "2001" to 1), app.server.carts.lines(session))
        assertEquals(3, shown().syncedLocalGoods["1001"]?.goodsCount?.count)
        val milkTimes3 = row("Milk 3.2% 1 l", "89,90", "269,70", 3)
        activity.awaitCart("325,20", milkTimes3, row("Rye bread 500 g", "55,50", "55,50", 1, "Bakery days"))

        cartScreen.dependencies.interactor.effect(CartFinishEffect.CartGoodsOperation.Start("2001", Operation.Remove))
        awaitApp { shown().cart?.positionsCount == 1 }
        assertEquals(mapOf("1001" to 3), app.server.carts.lines(session))
        assertEquals(BigDecimal("269.70"), shown().cart?.totalCost)
        assertEquals(listOf("1001"), shown().goodsWithAnimation.map { it.goods.id })
        activity.awaitCart("269,70", milkTimes3)

        GlobalScope.launch { app.cart.coreCartRepository.add("3001", 0, 2, cartItemAnalyticsData = added("3001"), healthInfo = generateHealthInfo()) }
        awaitApp { app.cart.cartCache.getCart()?.positionsCount == 2 }
        assertEquals(mapOf("1001" to 3, "3001" to 2), app.server.carts.lines(session))
        assertEquals(BigDecimal("527.70"), app.cart.cartCache.getCart()?.totalCost)
        assertEquals(BigDecimal("258.00"), app.cart.cartCache.getGoods()?.single { it.id == "3001" }?.priceTotal)
        val apples = row("Apples 1 kg", "129,00", "258,00", 2, "Fruit month")
        activity.awaitCart("527,70", milkTimes3, apples)
        assertEquals(
            listOf("GET /api/rest/CartItemModify", "GET /api/rest/CartItemDelete", "GET /api/rest/CartItemAdd"),
            app.server.calls.drop(callsBefore).filter { "/CartItem" in it },
        )
        GlobalScope.launch {
            app.cart.coreCartRepository.add("3002", 0, 1, cartItemAnalyticsData = added("3002"), healthInfo = generateHealthInfo())
            app.cart.coreCartRepository.remove(1, 0, "3002", cartItemAnalyticsData = CartItemAnalyticsData.RemoveCartItem.EMPTY, healthInfo = generateHealthInfo())
        }
        awaitApp { GoodsOperationResult.Skip("3002") in results }

        GlobalScope.launch {
            app.cart.coreCartRepository.add("3002", 0, 51, cartItemAnalyticsData = added("3002"), healthInfo = generateHealthInfo())
            app.cart.coreCartRepository.add("9999", 0, 1, cartItemAnalyticsData = added("9999"), healthInfo = generateHealthInfo())
        }
        awaitApp { results.filterIsInstance<GoodsOperationResult.Error>().size == 2 }
        val refusals = results.filterIsInstance<GoodsOperationResult.Error>().associate { it.goodsId to (it.error as ApiErrorNew).errorClass }
        assertEquals(mapOf("3002" to "GoodsItemQuantityException", "9999" to "GoodsItemNotFoundException"), refusals)
        assertEquals(mapOf("1001" to 3, "3001" to 2), app.server.carts.lines(session))

        GlobalScope.launch { app.cart.coreCartRepository.add("1002", 0, -1, cartItemAnalyticsData = added("1002"), healthInfo = generateHealthInfo()) }
        awaitApp { results.filterIsInstance<GoodsOperationResult.Error>().size == 3 }
        val badRequest = results.filterIsInstance<GoodsOperationResult.Error>().last().error as ApiErrorNew
        assertEquals(listOf(400, "GoodsItemQuantityException", "Quantity -1 below zero"), listOf(badRequest.httpCode, badRequest.errorClass, badRequest.description))

        activity.awaitDrawn("Milk 3.2% 1 l")
        val name = activity.semanticsNodes().first { node -> node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Milk 3.2% 1 l") == true }
        val deleteBehindRow = generateSequence(name) { it.parent }.firstNotNullOf { row ->
            row.withChildren().firstOrNull { SemanticsActions.OnClick in it.config && it.children.any { icon -> icon.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Localized description") } }
        }
        checkNotNull(deleteBehindRow.config[SemanticsActions.OnClick].action).invoke()
        awaitApp { app.server.carts.lines(session) == mapOf("3001" to 2) }
        activity.awaitCart("258,00", apples)
    }

    private fun rubles(sum: String) = "Lp core goods android with rubbles $sum"

    private fun row(name: String, price: String, total: String, count: Int, vararg badges: String) =
        listOf(name) + badges + listOf(rubles(price), rubles(total), "Lp core goods android units short $count Lp core goods android item")

    /** The cart rows drawn: each one's name, badges, price, total and quantity. */
    private fun Activity.drawnRows() = semanticsNodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == "HorizontalCartItemDescription" }.map { name ->
        name.config[SemanticsProperties.ContentDescription] + checkNotNull(name.parent).withChildren().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    }

    /** Waits for the cart screen to draw just [rows] and the [total] to pay. */
    private fun Activity.awaitCart(total: String, vararg rows: List<String>) {
        runCatching { awaitApp { drawnRows() == rows.asList() && rubles(total) in drawnTexts() } }
            .onFailure { throw AssertionError("drawn: ${drawnRows()}, ${drawnTexts()}", it) }
    }
}

/** A cart row's layout, in an app start of its own. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, qualifiers = "h1000dp", instrumentedPackages = ["sandbox.CartRowGatewayTest"])
class CartRowGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theCartRowOfGoodsInStockDrawsTheirPriceInsideTheRow() {
        val activity = startMainActivity()
        activity.openCartWith(app.server, mapOf("1001" to 1))
        activity.awaitDrawn("Milk 3.2% 1 l", "Lp core goods android with rubbles 89,90")
        val price = activity.semanticsNodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "HorizontalCartItemPrice" }
        val row = generateSequence(price.parent) { it.parent }.first { SemanticsActions.OnClick in it.config }.boundsInRoot
        val top = price.positionInRoot.y
        assertTrue("price at $top..${top + price.size.height}, row ${row.top}..${row.bottom}", top >= row.top && top + price.size.height <= row.bottom)
    }
}
