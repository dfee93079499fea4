package com.torletor.platform.orderdetails

import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.placeOrder
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.cart.viewModelOf
import com.torletor.platform.cart.finish.CartFinishFragment
import com.torletor.platform.cart.finish.CartFinishViewModel
import gateway.server.carts
import com.torletor.platform.orderstatus.OrderStatusFragment
import com.torletor.platform.orderstatus.OrderStatusViewModel
import com.torletor.platform.cart.pressBack
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.testing.click
import com.torletor.testing.drawnTexts
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.OrderDetailsGatewayTest"])
class OrderDetailsGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aPlacedOrderRepeatedFromItsStatusAndFromTheGoodsOfItsDetailsOpenedThereGoesBackInTheCartEachTime() {
        val activity = startMainActivity()
        val order = activity.placeOrder(app.server, "79161230080", mapOf("1001" to 2, "2001" to 1))
        assertEquals(emptyMap<String, Int>(), app.server.carts.lines(order.session))
        val status = checkNotNull(activity.screenViewModel<OrderStatusFragment, OrderStatusViewModel>())
        awaitApp { status.stateFlow.value.order != null }

        status.effect(OrderStatusEffect.RepeatOrder.Start)
        awaitApp { activity.viewModelOf<CartFinishFragment, CartFinishViewModel>()?.stateFlow?.value?.cartState?.cart?.positionsCount == 2 }
        assertEquals(order.lines, app.server.carts.lines(order.session))
        val cart = checkNotNull(activity.viewModelOf<CartFinishFragment, CartFinishViewModel>()).stateFlow.value.cartState
        assertEquals(BigDecimal("235.30"), cart.cart?.totalCost)
        awaitApp { activity.drawnTexts().any { "235,30" in it } }

        activity.pressBack()
        app.server.carts.clear(order.session)
        activity.awaitDrawn("Lp core main android active orders", "Accepted")
        activity.click("Accepted", "IconBlockEnd")
        awaitApp { activity.screenViewModel<OrderStatusFragment, OrderStatusViewModel>()?.stateFlow?.value?.order?.id == order.id }
        activity.awaitDrawn("Lp cart details button")
        activity.click("More")
        val details = { activity.screenViewModel<OrderDetailsFragment, OrderDetailsViewModel>() }
        awaitApp { details()?.stateFlow?.value?.order != null }
        assertEquals(order.id, details()?.stateFlow?.value?.order?.id)
        activity.awaitDrawn("Lp cart order number ${order.id}", "Accepted", "Lp cart my goods", "Lp cart edit order", "Store on Central street")

        activity.click("Lp cart my goods")
        activity.awaitDrawn(
            "Lp core cart android in cart header 3 Lp core goods android item",
            "Milk 3.2% 1 l",
            "Rye bread 500 g",
            "Lp core goods android with rubbles 179,80 • 2 Lp core goods android item",
            "Lp core goods android with rubbles 55,50 • 1 Lp core goods android item",
            "Lp cart repeat order",
        )
        activity.click("Lp cart repeat order")
        awaitApp { app.server.carts.lines(order.session) == order.lines }
        awaitApp { activity.viewModelOf<CartFinishFragment, CartFinishViewModel>()?.stateFlow?.value?.cartState?.cart?.positionsCount == 2 }
    }
}
