package com.torletor.platform.cart.checkout

import androidx.work.impl.WorkManagerImpl
import com.gateway.api.v1.AddRequest
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState.CommentsState.CommentTab
import com.torletor.platform.cart.deliverTo
import com.torletor.platform.cart.entity.payment.PaymentType
import com.torletor.platform.cart.finish.CartFinishViewModel
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.openCartWith
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.orderstatus.OrderStatusFragment
import com.torletor.testing.SecureGatewayApp
import com.torletor.testing.click
import com.torletor.testing.secureGateway
import com.torletor.testing.signInByPhone
import gateway.server.accounts
import gateway.server.addresses
import gateway.server.orders
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.talrolor.main.MainActivity

@RunWith(RobolectricTestRunner::class)
@Config(application = CheckoutDeliveryAddressGatewayTest.App::class, qualifiers = "h1600dp", instrumentedPackages = ["sandbox.CheckoutDeliveryAddressGatewayTest"])
class CheckoutDeliveryAddressGatewayTest {

    /** The app with the checkout's no-doorbell (variant A), leave-at-door (marked new), can-accept-early and pinned create button experiments served. */
    class App : SecureGatewayApp("exp_without_a_doorbell" to "test_a", "exp_leave_order_at_door" to "test", "exp_leave_order_at_door_new" to "test", "exp_can_accept_early" to "test", "exp_pin_create_button" to "test")

    private val server get() = secureGateway

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theCourierCommentAndTheFlatAndEntranceEditedAtCheckoutAreSavedWithTheDeliveryAddressAndTheDoorChoicesOutlastLeavingCheckoutAndGoWithTheOrderPlacedByTheStepButtons() {
        val phone = "79161230140"
        val address = server.addresses.add(phone, AddRequest("Moscow", "5", "55.7558", "37.6173", "DEFAULT", streetTitle = "Lenina street", flatNumber = "12"))
        val activity = startMainActivity()
        activity.signInByPhone(server, phone)
        awaitApp { server.calls.count { it == "GET /v1/delivery/mode" } >= 2 }
        val session = server.accounts.sessionsOf(checkNotNull(server.accounts.user(phone))).single()
        activity.deliverTo(server, session, "Lenina street, 5")

        val cart = activity.openCartWith(server, mapOf("1001" to 1), session)
        activity.awaitDrawn("Lp cart finish tab delivery", "Lenina street, 5, 12")
        var checkout = activity.openCheckout(cart, address.id.toLong())
        val shown = { checkout.stateFlow.value }

        checkout.effect(CheckoutEffect.Comments.SwitchTab(CommentTab.COURIER))
        checkout.effect(CheckoutEffect.Comments.CourierCommentChanged("Ring twice"))
        checkout.effect(CheckoutEffect.Comments.Apply.Start)
        awaitApp { server.addresses.of(phone).single().information == "Ring twice" && shown().commentsState.savedCourierComment == "Ring twice" }
        activity.awaitDrawn("Lp cart dont call a doorbell title", "Lp cart leave order at door title", "Lp cart new")
        activity.click("DontCallADoorbellSwitcher")
        activity.click("LeaveOrderAtDoorSwitcher")
        awaitApp { server.orders.cartDontCallDoor[session] == true && server.orders.cartLeaveUnderDoor[session] == true }
        awaitApp { shown().withoutADoorbellChecked && shown().leaveOrderAtDoorState.isChecked }

        val reloaded = server.calls.size
        activity.awaitDrawn("Lp cart to cart", "Lp cart next")
        activity.click("Lp cart to cart")
        awaitApp { activity.screenViewModel<CheckoutFragment, CheckoutViewModel>() == null && "GET /api/rest/CartLookup" in server.calls.drop(reloaded) }
        assertEquals(true, server.orders.cartDontCallDoor[session])
        checkout = activity.openCheckout(cart, address.id.toLong())

        activity.awaitDrawn("Lp cart to cart")
        activity.click("Lp cart next")
        awaitApp { shown().currentStep == CheckoutStep.ADDRESS_AND_TIME && !shown().isLoading }
        activity.awaitDrawn("Lp cart back", "Lp cart next", "Lp cart can accept delivery early title")
        checkout.effect(CheckoutEffect.ChangeAddressInfo.SetFlat("14"))
        checkout.effect(CheckoutEffect.ChangeAddressInfo.SetEntrance("2"))
        activity.click("Lp cart next")
        awaitApp { server.addresses.of(phone).single().flatNumber == "14" && shown().currentStep == CheckoutStep.PAYMENT }
        assertEquals(listOf("2", "Ring twice"), server.addresses.of(phone).single().let { listOf(it.entranceNumber, it.information) })

        val onReceipt = checkNotNull(shown().paymentState.paymentTypes.single { it.paymentSystemId == "1" }.let(PaymentType::createBindingPayment))
        checkout.effect(CheckoutEffect.CallPaymentMethodsEffect(PaymentEffect.Select(onReceipt, false, false)))
        checkout.effect(CheckoutEffect.CallPaymentMethodsEffect(PaymentEffect.SaveMethod.Apply))
        awaitApp { shown().paymentMethod?.paymentType?.paymentTypeId == onReceipt.paymentTypeId }
        activity.awaitDrawn("Lp cart back", "Lp cart next")
        activity.click("Lp cart next")
        val summary = activity.awaitDrawn("Lp cart create delivery order", "Lp core goods android with rubbles 149", "Lp core goods android with rubbles 238,90")
        assertEquals(listOf(false, false), listOf("Lp cart next" in summary, "Lp cart back" in summary))
        assertEquals("08:00 - 11:00", summary[summary.indexOf("Lp cart deliver interval title") + 1].substringAfterLast(", "))
        activity.click("Lp cart address title", "IconBlockEnd")
        activity.awaitDrawn("Lp receive method my addresses", "Lenina street, 5")
        activity.click("AppBarNavigationIcon")
        activity.awaitDrawn("Lp cart create delivery order")
        activity.click("PinnedCheckoutButton")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is OrderStatusFragment } }
        assertEquals(listOf(true, true), server.orders.of(session).single().let { listOf(it.dontCallDoor, it.leaveUnderDoor) })
    }

    private fun MainActivity.openCheckout(cart: CartFinishViewModel, addressId: Long): CheckoutViewModel {
        cart.dependencies.interactor.effect(CartFinishEffect.StickyBlockButtonClick)
        awaitApp { screenViewModel<CheckoutFragment, CheckoutViewModel>()?.stateFlow?.value?.let { it.deliveryAddressState?.address?.id == addressId && !it.isLoading } == true }
        return checkNotNull(screenViewModel<CheckoutFragment, CheckoutViewModel>())
    }
}
