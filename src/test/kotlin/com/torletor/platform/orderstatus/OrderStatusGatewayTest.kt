package com.torletor.platform.orderstatus

import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.pressBack
import com.torletor.testing.click
import com.torletor.testing.drawnTexts
import com.torletor.platform.cart.placeOrder
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.cart.findpickuplocation.FindPickupLocationFragment
import com.torletor.platform.cart.findpickuplocation.FindPickupLocationViewModel
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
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
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.OrderStatusGatewayTest"])
class OrderStatusGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun thePlacedOrdersStatusScreenLoadsTheOrderFromTheServerShowsItAndTellsWhereToPickItUp() {
        val activity = startMainActivity()
        val order = activity.placeOrder(app.server, "79161230073", mapOf("1001" to 2, "2001" to 1))
        val status = checkNotNull(activity.screenViewModel<OrderStatusFragment, OrderStatusViewModel>())
        awaitApp { status.stateFlow.value.order != null && activity.drawnTexts().any { order.id in it } }

        val shown = checkNotNull(status.stateFlow.value.order)
        assertEquals(order.id, shown.id)
        assertEquals(mapOf("1001" to BigDecimal(2), "2001" to BigDecimal.ONE), shown.orderItemList.associate { it.id to it.quantity })
        val drawn = activity.drawnTexts()
        assertTrue(drawn.toString(), "Accepted" in drawn && "Store on Central street" in drawn)
        assertTrue(drawn.toString(), drawn.any { "3" in it && "235,30" in it })
        assertTrue(app.server.calls.contains("GET /api/rest/OrderLookup"))

        activity.awaitDrawn("Lp core сms constructor android advertising label title")
        activity.window.decorView.click("BannerClosable")
        activity.awaitDrawn("Bakery days", "White loaf 400 g")
        activity.pressBack()
        awaitApp { activity.screenViewModel<OrderStatusFragment, OrderStatusViewModel>() === status }

        status.effect(OrderStatusEffect.Navigation.OpenFindPickupLocation)
        awaitApp { activity.screenViewModel<FindPickupLocationFragment, FindPickupLocationViewModel>()?.stateFlow?.value?.pickupPlaceInfo != null }
        val place = checkNotNull(activity.screenViewModel<FindPickupLocationFragment, FindPickupLocationViewModel>()).stateFlow.value
        assertEquals("The order desk of Store on Central street is at Store on Central street, by the entrance", place.pickupPlaceInfo)
        assertEquals("1001", place.store?.id)
        awaitApp { place.pickupPlaceInfo in activity.drawnTexts() }
    }
}
