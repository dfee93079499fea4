package com.torletor.platform.cart.checkout

import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.entity.payment.PaymentType
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.openCartWith
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.signIn
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.goods.details.scrollUntilDrawn
import com.torletor.platform.orderstatus.OrderStatusFragment
import com.torletor.testing.click
import com.torletor.testing.clickDrawn
import com.torletor.testing.drawnEnabled
import com.torletor.testing.type
import gateway.server.orders
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.talrolor.main.MainActivity

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.PickerCommentGatewayTest"])
class PickerCommentGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aCommentForThePickerWrittenAtCheckoutIsKeptWithTheCartAndGoesWithTheOrder() {
        val activity = startMainActivity()
        val session = activity.signIn(app.server, "79161230064")
        val cart = activity.openCartWith(app.server, mapOf("2001" to 2), session)
        awaitApp { cart.stateFlow.value.authState.isAuthorized == true && cart.stateFlow.value.cartMode != null }
        cart.dependencies.interactor.effect(CartFinishEffect.StickyBlockButtonClick)
        awaitApp { activity.screenViewModel<CheckoutFragment, CheckoutViewModel>() != null }
        val checkout = checkNotNull(activity.screenViewModel<CheckoutFragment, CheckoutViewModel>())
        val shown = { checkout.stateFlow.value }
        awaitApp { shown().deliveryIntervalsState.interval != null && shown().paymentMethod?.listActions == listOf(1, 302) && !shown().isLoading }

        activity.awaitDrawn("Lp cart comment to picker hint")
        activity.window.decorView.click("Lp cart comment to picker hint")
        activity.awaitDrawn("Lp cart cart comment title", "Lp cart save")
        activity.window.decorView.type("  Ripe ones, please ")
        activity.awaitDrawn("  Ripe ones, please ")
        activity.click("CommentPickerButton")
        awaitApp { app.server.orders.cartNote[session] == "Ripe ones, please" }
        awaitApp { shown().commentsState.savedPickerComment == "Ripe ones, please" }
        activity.awaitDrawn("Ripe ones, please")

        val onReceipt = checkNotNull(shown().paymentState.paymentTypes.single { it.paymentSystemId == "1" }.let(PaymentType::createBindingPayment))
        activity.checkOutPayingBy(checkout, "Lp core cart android order details pay offline") { shown().paymentMethod?.paymentType?.paymentTypeId == onReceipt.paymentTypeId }
        awaitApp { activity.supportFragmentManager.allFragments().any { it is OrderStatusFragment } }
        assertEquals("Ripe ones, please", app.server.orders.of(session).single().buyerNote)
    }
}

/** The cart's own comment sheet, in an app start of its own. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.CartCommentGatewayTest"])
class CartCommentGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aCommentForThePickerIsTypedInTheCommentSheetOpenedFromTheCart() {
        val activity = startMainActivity()
        val cart = activity.openCartWith(app.server, mapOf("2001" to 2))
        activity.scrollUntilDrawn("Lp cart cart comment title", "Lp cart comment title")
        activity.click("CommentCart")
        activity.awaitDrawn("0/200", "Lp cart save")
        activity.window.decorView.type("Ripe ones, please")
        activity.awaitDrawn("Ripe ones, please", "17/200")
        assertEquals("Ripe ones, please", cart.stateFlow.value.commentState.unsavedComment)
    }
}

/**
 * Goes through checkout's steps by its forward button once drawn, choosing at the payment step the method drawn as [row] by its
 * radio button until [chosen] holds, and taps the checkout button once it is drawn enabled.
 */
internal fun MainActivity.checkOutPayingBy(checkout: CheckoutViewModel, row: String, chosen: () -> Boolean) {
    listOf(CheckoutStep.ADDRESS_AND_TIME, CheckoutStep.PAYMENT, CheckoutStep.SUMMARY).forEach { step ->
        clickDrawn("CheckoutTapForwardButton")
        awaitApp { checkout.stateFlow.value.currentStep == step }
        if (step == CheckoutStep.PAYMENT) {
            awaitDrawn(row)
            click(row, "RadioButtonEnd")
            awaitApp { chosen() }
            awaitDrawn(row)
        }
    }
    awaitApp { window.decorView.drawnEnabled("TryCheckoutButton") }
    window.decorView.click("TryCheckoutButton")
}
