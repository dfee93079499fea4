package com.torletor.platform.orderhistory

import android.net.Uri
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.allFragments
import com.torletor.testing.drawnTexts
import com.torletor.platform.cart.order.cancel.OrderCancelFragment
import com.torletor.platform.cart.order.cancel.OrderCancelViewModel
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelEffect as CancelScreenEffect
import com.torletor.platform.cart.placeOrder
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.orderhistory.mvi.OrderCancelEffect
import com.torletor.platform.orderstatus.OrderStatusFragment
import com.torletor.platform.orderhistory.mvi.OrderHistoryTabsEffect
import com.torletor.platform.orderhistory.mvi.OverlayEffect
import com.torletor.platform.orderhistory.mvi.SessionEffect
import com.torletor.platform.view.state.LifecycleState
import gateway.server.GatewayOrder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.talrolor.main.MainActivity
import ru.talrolor.navigation.deeplinks.DeeplinkData

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.OrderCancelGatewayTest"])
class OrderCancelGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun anOrderCancelledFromTheHistoryForAReasonIsCancelledOnTheServer() {
        val activity = startMainActivity()
        val order = activity.placeOrder(app.server, "79161230077", mapOf("3002" to 2))
        activity.cancelFromHistory(order, 2)
        assertTrue(app.server.calls.contains("GET /api/rest/OrderCancel"))
    }
}

/**
 * Opens the order history by its link, cancels [order] from its options for the reason [reasonId] with [comment], and
 * waits for the order status screen to draw it cancelled.
 */
fun MainActivity.cancelFromHistory(order: GatewayOrder, reasonId: Int, comment: String = "") {
    navigator.navigateByDeeplink(DeeplinkData(Uri.parse("marketapp://orders")))
    awaitApp { screenViewModel<OrdersHistoryFragment, OrdersHistoryViewModel>() != null }
    val history = checkNotNull(screenViewModel<OrdersHistoryFragment, OrdersHistoryViewModel>())
    history.effect(SessionEffect.LifecycleChanged(LifecycleState.STARTED))
    history.effect(SessionEffect.LifecycleChanged(LifecycleState.RESUMED))
    history.effect(OrderHistoryTabsEffect.ChangeTab(1))
    awaitApp { history.stateFlow.value.listState.ordersItemsState.items.isNotEmpty() }
    history.effect(OverlayEffect.OptionsBottomSheet.OrdersOptionsOpening(order.id))
    history.effect(OrderCancelEffect.Start)
    awaitApp { screenViewModel<OrderCancelFragment, OrderCancelViewModel>() != null }
    val cancel = checkNotNull(screenViewModel<OrderCancelFragment, OrderCancelViewModel>())
    awaitApp { drawnTexts().containsAll(listOf("Changed my mind", "Ordered by mistake", "Delivery is too late")) }

    cancel.effect(CancelScreenEffect.Reason.Selected(reasonId))
    cancel.effect(CancelScreenEffect.Comment.TextChanged(comment))
    cancel.effect(CancelScreenEffect.Cancel.ButtonClicked)
    cancel.effect(CancelScreenEffect.Cancel.CheckIfCanCancel)
    awaitApp { cancel.stateFlow.value.isAlertShown }
    assertEquals("created", order.status)
    cancel.effect(CancelScreenEffect.Cancel.DoCancel)
    awaitApp { order.status == "cancelled" }
    awaitApp { supportFragmentManager.allFragments().any { it is OrderStatusFragment } && "Cancelled" in drawnTexts() }
}
