package com.torletor.platform.orderstatus

import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.android.dto.DeliveryIntervalDto
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalFragment
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalViewModel
import com.torletor.platform.cart.deliveryinterval.mvi.DeliveryIntervalEffect
import com.torletor.platform.cart.placeOrder
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.testing.drawnTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.OrderEditGatewayTest"])
class OrderEditGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aPlacedOrderMovesToAnotherIntervalChosenOnTheIntervalScreenOpenedFromItsStatus() {
        val activity = startMainActivity()
        val order = activity.placeOrder(app.server, "79161230076", mapOf("1001" to 1, "2001" to 1))
        val status = checkNotNull(activity.screenViewModel<OrderStatusFragment, OrderStatusViewModel>())
        awaitApp { status.stateFlow.value.order != null }

        status.effect(OrderStatusEffect.Navigation.OpenDeliveryIntervals)
        val intervals = { activity.screenViewModel<DeliveryIntervalFragment, DeliveryIntervalViewModel>() }
        awaitApp { intervals()?.stateFlow?.value?.availableIntervals?.isNotEmpty() == true }
        val screen = checkNotNull(intervals())
        activity.awaitDrawn("Lp cart time", "Lp cart yesterday", title(checkNotNull(order.interval)))
        val nextDay = screen.stateFlow.value.days[1]
        screen.interactor.effect(DeliveryIntervalEffect.DaySelect(nextDay))
        awaitApp { screen.stateFlow.value.selectedDay == nextDay }
        val later = checkNotNull(screen.stateFlow.value.availableIntervals[nextDay]).last().deliveryInterval.id
        screen.interactor.effect(DeliveryIntervalEffect.IntervalSelect(later))
        screen.interactor.effect(DeliveryIntervalEffect.Ready)

        awaitApp { order.interval?.id == later && status.stateFlow.value.order?.intervalId == later }
        awaitApp { activity.screenViewModel<DeliveryIntervalFragment, DeliveryIntervalViewModel>() == null }
        activity.awaitDrawn("Lp cart pickup time has been successfully changed")
        awaitApp { activity.drawnTexts().any { it.endsWith(", " + title(checkNotNull(order.interval))) } }
        assertEquals(listOf("POST /jrpc/OrderEdit"), app.server.calls.filter { it.endsWith("/OrderEdit") })
    }

    private fun title(interval: DeliveryIntervalDto) =
        "Lp cart cnc type 1 pickup interval title part 1 ${interval.timeFrom.take(5)}, Lp cart cnc type 1 pickup interval title part 2 ${interval.timeTo.take(5)}"
}
