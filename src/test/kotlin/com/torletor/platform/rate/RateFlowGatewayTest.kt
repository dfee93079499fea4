package com.torletor.platform.rate

import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.openLink
import com.torletor.platform.cart.placeOrder
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.orderhistory.OrdersHistoryFragment
import com.torletor.platform.orderhistory.OrdersHistoryViewModel
import com.torletor.platform.orderhistory.mvi.OrderHistoryTabsEffect
import com.torletor.platform.rate.startrateorder.StartRateOrderFragment
import com.torletor.platform.rate.startrateorder.StartRateOrderViewModel
import com.torletor.platform.rate.startrateorder.intent.StartRateIntent
import com.torletor.platform.rate.successrateorder.SuccessRateOrderBottomSheetFragment
import com.torletor.testing.click
import gateway.server.ratings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.RateFlowGatewayTest"])
class RateFlowGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aLowRatingStartedByItsLinkGoesOutWithTheOptionChosenTheThanksSheetOffersSupportAndTheHistoryOffersTheRatedOrdersRepeat() {
        val activity = startMainActivity()
        val order = activity.placeOrder(app.server, "79161230084", mapOf("1001" to 2, "2001" to 1))
        activity.openLink("marketapp://orderrate/${order.id}")
        val day = LocalDate.parse(checkNotNull(order.interval).date).format(DateTimeFormatter.ofPattern("dd MMMM", Locale.getDefault()))
        activity.awaitDrawn("Lp rate title", "Lp rate details format $day Lp rate goods plural 3 Lp core goods android with rubbles 235,30")
        checkNotNull(activity.screenViewModel<StartRateOrderFragment, StartRateOrderViewModel>()).accept(StartRateIntent.StarSelected(1))
        activity.awaitDrawn("Lp rate low rate title", "Slow delivery", "Goods were damaged", "Lp rate send")
        activity.click("Slow delivery", "CheckboxEnd")
        activity.click("Lp rate send")

        awaitApp { app.server.ratings.byOrder[order.id] != null }
        val rating = checkNotNull(app.server.ratings.byOrder[order.id])
        assertEquals(2 to setOf("1"), rating.stars to rating.options.keys)
        assertTrue("POST /v1/order/staff" in app.server.calls)
        awaitApp { activity.supportFragmentManager.allFragments().any { it is SuccessRateOrderBottomSheetFragment } }
        activity.awaitDrawn("Lp rate negative", "Lp rate negative subtitle", "Lp rate support")

        order.status = "delivered"
        activity.openLink("marketapp://orders")
        awaitApp { activity.screenViewModel<OrdersHistoryFragment, OrdersHistoryViewModel>() != null }
        checkNotNull(activity.screenViewModel<OrdersHistoryFragment, OrdersHistoryViewModel>()).effect(OrderHistoryTabsEffect.ChangeTab(1))
        activity.awaitDrawn("Store on Central street", "Lp cart repeat order")
    }
}
