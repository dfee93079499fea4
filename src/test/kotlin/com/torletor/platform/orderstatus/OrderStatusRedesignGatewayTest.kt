package com.torletor.platform.orderstatus

import android.content.ClipboardManager
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.android.dto.BindingsDto
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.entity.payment.PaymentSystem
import com.torletor.platform.cart.placeOrder
import com.torletor.platform.cart.pressBack
import com.torletor.platform.cart.repeatpayment.RepeatPaymentFragment
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.goods.details.scrollUntilDrawn
import com.torletor.platform.orderdetails.OrderDetailsFragment
import com.torletor.platform.orderdetails.OrderDetailsViewModel
import com.torletor.testing.SecureGatewayApp
import com.torletor.testing.click
import com.torletor.testing.drawn
import com.torletor.testing.drawnEnabled
import com.torletor.testing.secureGateway
import gateway.server.orders
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = OrderStatusRedesignGatewayTest.App::class, instrumentedPackages = ["sandbox.OrderStatusRedesignGatewayTest"])
class OrderStatusRedesignGatewayTest {

    /** The app with variant A of the fullscreen order status experiment, the change of a placed order's payment and the editing of a pickup order served. */
    class App : SecureGatewayApp("exp_new_order_status_fullscreen" to "test_a", "exp_edit_payment_type" to "test", "exp_editing_cnc" to "test")

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aPlacedPickupOrderShowsTheRedesignedStatusWhoseEditSheetSetsTheActionForMissingGoodsCopiesItsNumberAndOpensItsDetailsWhoseChevronChangesItsPayment() {
        val activity = startMainActivity()
        val order = activity.placeOrder(secureGateway, "79161230131", mapOf("1001" to 2, "2001" to 1))

        val drawn = activity.awaitDrawn(
            "Lp cart order number ${order.id}", "Accepted", "Lp cart status about pickup", "Lp cart my goods",
            "Lp cart about order title", "Lp cart address pickup title", "Lp cart status support title", "Lp cart edit order",
        )
        assertTrue(drawn.toString(), drawn.any { "Lp cart goods plural 3" in it && "235,30" in it })
        assertTrue(drawn.toString(), drawn.any { "Store on Central street" in it })

        val status = checkNotNull(activity.screenViewModel<OrderStatusFragment, OrderStatusViewModel>())
        assertTrue("EditOrder" !in activity.window.decorView.drawn())
        activity.openEditSheet(status)
        activity.awaitDrawn("Lp cart edit order select title")
        activity.pressBack()
        awaitApp { !status.stateFlow.value.commonBottomSheetVisibilityState.isVisible() }
        activity.openEditSheet(status)
        activity.click("Lp cart when out of stock")
        awaitApp { status.stateFlow.value.noProductState.bottomSheetVisibilityState.isVisible() }
        activity.awaitDrawn("Call me", "The picker calls to agree a replacement", "Replace with similar", "Remove the goods")
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        activity.click("Replace with similar")
        awaitApp { status.stateFlow.value.noProductState.draftSelected == 2 }
        // The sheet's button sends the choice it was composed with: a frame draws the new one first.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        activity.window.decorView.click("Lp cart ready")
        awaitApp { order.noProductActionId == 2 && !status.stateFlow.value.noProductState.bottomSheetVisibilityState.isVisible() }

        activity.awaitDrawn("Lp cart status copy order content description")
        activity.click("OrderStatusCopyButton")
        activity.awaitDrawn("Lp cart order number has been copied to clipboard")
        assertEquals(order.id, activity.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString())

        activity.click("Lp cart about order title")
        val details = { activity.screenViewModel<OrderDetailsFragment, OrderDetailsViewModel>() }
        awaitApp { details()?.stateFlow?.value?.order != null }
        assertEquals(order.id, details()?.stateFlow?.value?.order?.id)

        activity.awaitDrawn("Lp cart order number ${order.id}")
        activity.scrollUntilDrawn("Lp cart cart comment title")
        activity.scrollUntilDrawn("Lp cart payment method title")
        awaitApp { activity.window.decorView.drawnEnabled("Lp cart payment method title") }
        secureGateway.orders.cards["79161230131"] = CopyOnWriteArrayList(listOf(BindingsDto("card-visa", PaymentSystem.VISA, "411111******1111", "12/29")))
        activity.click("Lp cart payment method title", "IconBlockEnd")
        activity.awaitDrawn("Lp core cart android order details pay offline", "Lp core cart android card pay title 1111", "Lp cart button ready")
        awaitApp { activity.window.decorView.drawnEnabled("Lp core cart android card pay title 1111") }
        activity.click("Lp core cart android card pay title 1111")
        awaitApp { activity.window.decorView.drawnEnabled("Lp cart button confirm change payment") }
        activity.click("Lp cart button confirm change payment")

        awaitApp { order.card?.bindingId == "card-visa" }
        assertEquals(302 to "unpaid", order.paymentTypeId to order.status)
        awaitApp { activity.supportFragmentManager.allFragments().none { it is RepeatPaymentFragment } }
        activity.awaitDrawn("Lp cart order payment change successful")
        assertEquals(302 to "card-visa", secureGateway.orders.defaultPayment[order.session])
        activity.scrollUntilDrawn("Lp cart payment method title", "Lp core cart android card pay title 1111")
    }
}
