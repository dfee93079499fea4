package com.torletor.platform.orderstatus

import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.awaitApp
import com.torletor.testing.drawnTexts
import com.torletor.platform.cart.finish.CartFinishFragment
import com.torletor.platform.cart.finish.CartFinishViewModel
import com.torletor.platform.cart.placeOrder
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.cart.viewModelOf
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import gateway.server.carts
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.RepeatOrderGatewayTest"])
class RepeatOrderGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun repeatingAPlacedOrderFromItsStatusScreenPutsItsGoodsBackInTheCartAndOpensIt() {
        val activity = startMainActivity()
        val lines = mapOf("1101" to 1, "2002" to 2)
        val order = activity.placeOrder(app.server, "79161230055", lines)
        assertEquals(emptyMap<String, Int>(), app.server.carts.lines(order.session))
        val status = checkNotNull(activity.screenViewModel<OrderStatusFragment, OrderStatusViewModel>())
        awaitApp { status.stateFlow.value.order != null }

        status.effect(OrderStatusEffect.RepeatOrder.Start)
        awaitApp { activity.viewModelOf<CartFinishFragment, CartFinishViewModel>()?.stateFlow?.value?.cartState?.cart?.positionsCount == 2 }

        assertEquals(lines, app.server.carts.lines(order.session))
        val cart = checkNotNull(activity.viewModelOf<CartFinishFragment, CartFinishViewModel>()).stateFlow.value.cartState
        assertEquals(BigDecimal("339.00"), cart.cart?.totalCost)
        awaitApp { activity.drawnTexts().any { "339,00" in it } }
    }
}
