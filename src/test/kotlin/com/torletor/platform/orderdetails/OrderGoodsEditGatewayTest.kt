package com.torletor.platform.orderdetails

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.GoodsOperationUtils.Operation
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.finish.CartFinishFragment
import com.torletor.platform.cart.finish.CartFinishViewModel
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.placeOrder
import com.torletor.platform.cart.pressBack
import com.torletor.platform.cart.signIn
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.cart.viewModelOf
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderstatus.OrderStatusFragment
import com.torletor.platform.orderstatus.OrderStatusViewModel
import com.torletor.testing.click
import com.torletor.testing.drawnTexts
import com.torletor.testing.semanticsNodes
import com.torletor.testing.withChildren
import gateway.server.GatewayCatalog
import gateway.server.carts
import gateway.server.favorites
import gateway.server.orderUpdates
import gateway.server.points
import java.math.BigDecimal
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.OrderGoodsEditGatewayTest"])
class OrderGoodsEditGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * The start and finish dialogs are Compose alert dialogs of their own windows: their answers are sent as their buttons send them.
     * Under the server error the cart's list lays out without its limits rows, so the rows loaded by the update come back above the
     * list's first item, which the list keeps at its top: the limits are read once the list is scrolled back to its start, as a user scrolls;
     * so too in the cart opened again, as a new screen, from the order's status, which shows the order updating while the cart holds it, as
     * does the start page's card. That cart loads its cart and limits again where the first edit cart's resume took the edit's first opening
     * (as under load), and its limits and showcase then fill the window above its goods: its list is scrolled to the milk's row, as a user
     * scrolls. The cart filled for the edit holds the order's promo code, whose share is off its total (235,30 less 23,53).
     * The bread sold below its regular price gives the order's summary a saving (2 x 4,50) under the promo code's text, and with the
     * promo code's share its total economy (38,08); the bread, saved by the buyer, shows saved among the order's goods. The edit's
     * limits tell the time left until the order's build starts, at the start of its interval (a day or some hours ahead).
     */
    @Test
    fun thePlacedOrdersGoodsEditedInTheCartOpenedFromItsDetailsAreUpdatedOnTheServer() {
        val activity = startMainActivity()
        val session = activity.signIn(app.server, "79161230121")
        app.server.carts.promocodes[session] = "SAVE10"
        app.server.points.applied[session] = BigDecimal("20.00")
        app.server.favorites.of("79161230121") += "2001"
        val bread = GatewayCatalog.goods.indexOfFirst { it.id == "2001" }
        GatewayCatalog.goods[bread] = GatewayCatalog.goods[bread].copy(regularPrice = BigDecimal("60.00"))
        val order = activity.placeOrder(app.server, "79161230121", mapOf("1001" to 2, "2001" to 1), session)
        assertEquals(BigDecimal("191.77"), order.total)
        val status = checkNotNull(activity.screenViewModel<OrderStatusFragment, OrderStatusViewModel>())
        awaitApp { status.stateFlow.value.order != null }
        activity.awaitDrawn("Lp cart details button")
        activity.click("More")
        activity.awaitDrawn("Lp cart order number ${order.id}", "Lp cart edit order")
        activity.click("Lp cart edit order")
        val details = checkNotNull(activity.screenViewModel<OrderDetailsFragment, OrderDetailsViewModel>())
        awaitApp { details.stateFlow.value?.isShowEditOrderDialog == true }
        app.server.orderUpdates.up = false
        details.onEffect(OrderDetailsEffect.ChangeDeliveryType)
        details.onEffect(OrderDetailsEffect.EditOrderDialog.Hide)
        activity.awaitDrawn("Lp cart order editing", "Lp core error android server error title", "Lp cart update")
        app.server.orderUpdates.up = true
        activity.click("Lp cart update")

        fun cart() = checkNotNull(activity.viewModelOf<CartFinishFragment, CartFinishViewModel>())
        awaitApp { cart().stateFlow.value.limitsState.limits != null }
        /** The cart's list, which holds the milk's row, drawn or not. */
        fun cartList() = activity.semanticsNodes().firstOrNull { node ->
            SemanticsActions.ScrollToIndex in node.config && node.config.getOrNull(SemanticsProperties.IndexForKey)?.invoke("1001")?.let { it >= 0 } == true
        }
        fun SemanticsNode.scrollTo(index: Int) = checkNotNull(config[SemanticsActions.ScrollToIndex].action).invoke(index)
        fun awaitScrolledUp(text: String) = awaitApp {
            (text in activity.drawnTexts()).also { shown -> if (!shown) checkNotNull(cartList()).scrollTo(0) }
        }
        val limits = "3 Lp core goods android item Lp cart from 100 Lp core goods android item"
        awaitScrolledUp(limits)
        activity.awaitDrawn("Lp cart order editing", limits, "Lp cart new finish edit", "Lp core goods android with rubbles 211,77", "Lp cart before the start of order")
        val buildStart = checkNotNull(order.interval).run { ZonedDateTime.of(LocalDate.parse(date), LocalTime.parse(timeFrom), ZoneId.of(timeZone)) }
        assertEquals(Duration.between(ZonedDateTime.now(), buildStart).toMillis().toDouble(), checkNotNull(cart().stateFlow.value.limitsState.limits?.remainingBuildTime).toDouble(), 60_000.0)
        assertTrue(activity.drawnTexts().any { it == "Lp cart days format 1" || it.startsWith("Lp cart hours and minutes format ") })
        assertEquals(listOf("SAVE10"), cart().stateFlow.value.cartState.cart?.cartPromocodeList?.map { it.code })
        activity.pressBack()
        activity.awaitDrawn("Lp core main android active orders", "Lp core uikit order updating title")
        activity.click("Lp core uikit order updating title", "IconBlockEnd")
        activity.awaitDrawn("Lp cart order number ${order.id}", "Lp cart order updating title", "Lp cart navigate to editing")
        assertEquals(listOf(order), app.server.orderUpdates.updating.values.toList())
        activity.click("Lp cart navigate to editing")
        awaitApp { cartList()?.run { scrollTo(config[SemanticsProperties.IndexForKey]("1001")) } == true }
        activity.awaitDrawn("Lp cart order editing", "Milk 3.2% 1 l")
        cart().dependencies.interactor.effect(CartFinishEffect.CartGoodsOperation.Start("2001", Operation.Increase))
        awaitScrolledUp("4 Lp core goods android item Lp cart from 100 Lp core goods android item")
        activity.awaitDrawn("Lp core goods android with rubbles 261,72")
        assertEquals(mapOf("1001" to 2, "2001" to 2), app.server.carts.lines(order.session))
        cart().dependencies.interactor.effect(CartFinishEffect.StickyBlockButtonClick)
        awaitApp { cart().stateFlow.value.dialogType == CartFinishState.DialogType.FINISH_EDITING }
        cart().dependencies.interactor.effect(CartFinishEffect.EditOrder.Requests.OrderUpdateItemsStart(isIgnorePromoCode = false))
        cart().dependencies.interactor.effect(CartFinishEffect.EditOrder.FinishEditing.CloseDialog)

        awaitApp { order.lines == mapOf("1001" to 2, "2001" to 2) }
        assertEquals(BigDecimal("241.72"), order.total)
        activity.awaitDrawn("Lp cart order number ${order.id}", "Lp cart my goods")
        val orderDetails = activity.semanticsNodes().first { node -> SemanticsActions.ScrollToIndex in node.config && node.withChildren().any { it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == "Lp cart my goods" } == true } }
        var item = 0
        awaitApp { ("Lp cart summary summary title" in activity.drawnTexts()).also { if (!it) checkNotNull(orderDetails.config[SemanticsActions.ScrollToIndex].action).invoke(++item) } }
        activity.click("Lp cart summary summary title")
        activity.awaitDrawn("Lp core goods android with rubbles 261,72", "Lp cart summary promo title format SAVE10", "Lp core goods android with rubbles -29,08", "-20", "Lp core goods android with rubbles 241,72",
            "Promo code SAVE10 takes 10% off", "Lp core goods android with rubbles -9", "Lp core goods android with rubbles 38,08")
        checkNotNull(orderDetails.config[SemanticsActions.ScrollToIndex].action).invoke(0)
        activity.awaitDrawn("Lp cart my goods")
        activity.click("Lp cart my goods")
        activity.awaitDrawn("Lp core goods android with rubbles 111,00 • 2 Lp core goods android item", "Lp core uikit a11y add to favorites", "Lp core uikit a11y remove from favorites")
    }
}
