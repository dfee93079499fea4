package com.torletor.platform.orderhistory

import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.placeOrder
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.orderhistory.mvi.OrderHistoryTabsEffect
import com.torletor.platform.rate.rateorder.RateOrderFragment
import com.torletor.testing.drawn
import com.torletor.testing.semanticsNodes
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.talrolor.navigation.deeplinks.DeeplinkData

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.OrdersHistoryGatewayTest"])
class OrdersHistoryGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theOrderHistoryOpenedByItsLinkListsTheOrdersTheServerHoldsUnderTheirTabAndStarsTappedOnADeliveredOneBlockItsButtonsUntilItsRatingOpensWithThem() {
        val activity = startMainActivity()
        val order = activity.placeOrder(app.server, "79161230079", mapOf("1001" to 2, "2001" to 1))
        order.status = "delivered"
        activity.navigator.navigateByDeeplink(DeeplinkData(Uri.parse("marketapp://orders")))
        awaitApp { activity.screenViewModel<OrdersHistoryFragment, OrdersHistoryViewModel>() != null }
        val history = checkNotNull(activity.screenViewModel<OrdersHistoryFragment, OrdersHistoryViewModel>())
        val items = { history.stateFlow.value.listState.ordersItemsState.items }
        awaitApp { !history.stateFlow.value.listState.ordersItemsState.isFirstPageLoading && history.stateFlow.value.listState.ordersItemsState.isLastPage }
        assertEquals(emptyList<Any>(), items())

        history.effect(OrderHistoryTabsEffect.ChangeTab(1))
        awaitApp { items().isNotEmpty() }
        val shown = items().map { it.order }.single()
        assertEquals(order.id, shown.id)
        assertEquals(listOf("Milk 3.2% 1 l", "Rye bread 500 g"), shown.orderItemList.map { it.name })
        assertEquals(BigDecimal("235.30"), shown.totalCost)
        activity.awaitDrawn("Lp cart finish tab pickup", "Store on Central street", "Lp core goods android with rubbles 235,30")
        assertTrue(app.server.calls.contains("GET /api/rest/OrderSearch"))

        val list = checkNotNull(activity.supportFragmentManager.allFragments().single { it is OrdersHistoryFragment }.view)
        assertTrue("Canvas" !in list.drawn())
        val stars = list.semanticsNodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == "Button" }
            .map { it.children }.single { it.size == 5 && it.all { star -> SemanticsActions.OnClick in star.config } }
        checkNotNull(stars[3].config[SemanticsActions.OnClick].action).invoke()
        awaitApp { "Canvas" in list.drawn() }
        awaitApp { activity.supportFragmentManager.allFragments().any { it is RateOrderFragment } }
        activity.awaitDrawn("Lp rate middle rate title")
    }
}
