package com.torletor.platform.cart.checkout

import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.auth.phone.EnterPhoneFragment
import com.torletor.platform.auth.phone.EnterPhoneViewModel
import com.torletor.platform.auth.phone.intent.EnterPhoneIntent
import com.torletor.platform.auth.phone.ui.EnterPhoneIntentHandler
import com.torletor.platform.auth.sms.EnterSmsFragment
import com.torletor.platform.auth.sms.EnterSmsViewModel
import com.torletor.platform.auth.sms.intent.EnterSmsIntent
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.analytics.ApplyType
import com.torletor.platform.cart.appSession
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.cart.closeOrderChecklist
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalFragment
import com.torletor.platform.cart.entity.payment.PaymentType
import com.torletor.platform.cart.finish.CartFinishFragment
import com.torletor.platform.cart.finish.CartFinishViewModel
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.orderchecklist.OrderChecklistFragment
import com.torletor.platform.cart.openCartWith
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.cart.viewModelOf
import com.torletor.platform.orderstatus.OrderStatusFragment
import com.torletor.testing.click
import com.torletor.testing.drawn
import gateway.server.accounts
import gateway.server.carts
import gateway.server.orders
import gateway.server.smsInbox
import java.math.BigDecimal
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.PlaceOrderGatewayTest"])
class PlaceOrderGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun toCheckoutAsksAGuestToSignInAndTheSignedInUserPlacesTheCartAsAnOrderWhoseChecklistShowsOverItsStatus() {
        val lines = mapOf("1001" to 2, "2001" to 1)
        val activity = startMainActivity()
        var cartScreen = activity.openCartWith(app.server, lines)
        val cartState = { cartScreen.stateFlow.value }
        awaitApp { cartState().authState.isAuthorized == false && cartState().cartMode != null }
        assertEquals(BigDecimal("235.30"), cartState().cartState.cart?.totalCost)
        val guestCartId = cartState().cartState.cart?.id

        activity.awaitDrawn("Lp cart navigate to checkout", "Lp cart finish navigate bottom sheet")
        activity.click("Lp cart finish navigate bottom sheet")
        awaitApp { cartState().isBottomSheetShown && cartState().bottomSheetType == CartFinishState.BottomSheetType.SUMMARY_PRICE }
        activity.click("Lp cart navigate to checkout")
        awaitApp { activity.screenViewModel<EnterPhoneFragment, EnterPhoneViewModel>() != null }
        assertTrue(activity.supportFragmentManager.allFragments().none { it is CheckoutFragment })
        assertEquals(lines, app.server.carts.lines(app.server.appSession))
        assertEquals(emptyList<Any>(), app.server.orders.of(app.server.appSession))

        val phone = "79161230077"
        val onIntent = EnterPhoneIntentHandler(checkNotNull(activity.screenViewModel<EnterPhoneFragment, EnterPhoneViewModel>()))
        onIntent(EnterPhoneIntent.ConsentChanged(true))
        onIntent(EnterPhoneIntent.PhoneChanged(phone.drop(2)))
        onIntent(EnterPhoneIntent.Submit)
        awaitApp { activity.screenViewModel<EnterSmsFragment, EnterSmsViewModel>() != null && app.server.smsInbox(phone) != null }
        activity.screenViewModel<EnterSmsFragment, EnterSmsViewModel>()!!.accept(EnterSmsIntent.CodeChanged(app.server.smsInbox(phone)!!))
        awaitApp { activity.viewModelOf<CartFinishFragment, CartFinishViewModel>()?.takeIf { it !== cartScreen }?.stateFlow?.value?.authState?.isAuthorized == true }
        cartScreen = checkNotNull(activity.viewModelOf<CartFinishFragment, CartFinishViewModel>())
        val session = app.server.accounts.sessionsOf(checkNotNull(app.server.accounts.user(phone))).single()
        lines.forEach { (id, quantity) -> app.server.carts.change(session, id) { quantity } }
        cartScreen.dependencies.interactor.effect(CartFinishEffect.Cart.CartLookupLoad.Start())
        awaitApp { cartState().cartState.cart?.let { it.id != guestCartId && it.positionsCount == lines.size } == true }
        cartScreen.dependencies.interactor.effect(CartFinishEffect.Promo.CallPromoEffect(PromoEffect.ChangeCode("save10", ApplyType.BY_USER)))
        cartScreen.dependencies.interactor.effect(CartFinishEffect.Promo.CallPromoEffect(PromoEffect.Apply.Start))
        awaitApp { cartState().cartState.cart?.totalCost == BigDecimal("211.77") }

        app.server.orders.paymentTypesUp = false
        cartScreen.dependencies.interactor.effect(CartFinishEffect.StickyBlockButtonClick)
        awaitApp { activity.supportFragmentManager.allFragments().any { it is CheckoutFragment } }
        val checkout = checkNotNull(activity.screenViewModel<CheckoutFragment, CheckoutViewModel>())
        val shown = { checkout.stateFlow.value }
        activity.awaitDrawn("Lp core error android server error title", "Lp cart update")
        app.server.orders.paymentTypesUp = true
        app.server.carts.lookupUp = false
        activity.click("Lp cart update")
        awaitApp { shown().baseError != null && !shown().isLoading }
        activity.awaitDrawn("Lp core error android server error title", "Lp cart update")
        app.server.carts.lookupUp = true
        activity.click("Lp cart update")
        awaitApp { shown().isInitiated && shown().deliveryIntervalsState.nearestDeliveryInterval.isNotEmpty() && shown().paymentMethod?.listActions == listOf(1, 302) && !shown().isLoading }
        val intervals = shown().deliveryIntervalsState.nearestDeliveryInterval
        assertTrue(intervals.all { it.dateStr > LocalDate.now().toString() && it.timeFromStr >= "09:00:00" && it.timeToStr <= "22:00:00" })
        checkout.effect(CheckoutEffect.Intervals.ChangeInterval(intervals[1].id))
        val onReceipt = checkNotNull(shown().paymentState.paymentTypes.single { it.paymentSystemId == "1" }.let(PaymentType::createBindingPayment))
        checkout.effect(CheckoutEffect.CallPaymentMethodsEffect(PaymentEffect.Select(onReceipt, false, false)))
        checkout.effect(CheckoutEffect.CallPaymentMethodsEffect(PaymentEffect.SaveMethod.Apply))
        awaitApp { shown().paymentMethod?.paymentType?.paymentTypeId == onReceipt.paymentTypeId && app.server.orders.cartInterval[session] == intervals[1].id }

        app.server.orders.fullIntervals += intervals[1].id
        checkout.effect(CheckoutEffect.TryToCheckout)
        val sheet = activity.awaitDrawn("Lp cart the today interval unavailable format", "Lp cart change another time")
        assertTrue(sheet.toString(), sheet.any { it.endsWith(": ${intervals[2].timeFromStr.take(5)} - ${intervals[2].timeToStr.take(5)}") })
        assertFalse("null" in sheet)
        activity.click("Lp cart change another time")
        val titled = { screen: DeliveryIntervalFragment, i: Int ->
            screen.drawn().firstOrNull { it.startsWith("Lp cart cnc type 1 pickup interval title part 1 ${intervals[i].timeFromStr.take(5)}") }
        }
        awaitApp { activity.supportFragmentManager.allFragments().any { it is DeliveryIntervalFragment && titled(it, 0) != null } }
        val intervalScreen = activity.supportFragmentManager.allFragments().filterIsInstance<DeliveryIntervalFragment>().single()
        assertEquals(listOf(true, false, true, true), (0..3).map { titled(intervalScreen, it) != null })

        val callsBefore = app.server.calls.size
        intervalScreen.requireView().click(checkNotNull(titled(intervalScreen, 3)))
        intervalScreen.requireView().click("Lp cart create pickup order")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is OrderStatusFragment } }

        val order = app.server.orders.of(session).single()
        assertEquals(lines, order.lines)
        assertEquals(BigDecimal("211.77"), order.total)
        assertEquals(1 to "created", order.paymentTypeId to order.status)
        assertEquals(intervals[3].id, order.intervalId)
        assertEquals(emptyMap<String, Int>(), app.server.carts.lines(session))
        assertEquals(null, app.server.carts.promocodes[session])
        assertEquals(
            listOf("GET /api/rest/OrderAdd", "GET /api/rest/ResponseLookup"),
            app.server.calls.drop(callsBefore).filter { it.endsWith("/OrderAdd") || it.endsWith("/ResponseLookup") },
        )

        val times = "Lp cart about order info format second ${intervals[3].timeFromStr.take(5)} Lp cart about order info format third ${intervals[3].timeToStr.take(5)}"
        val checklist = activity.awaitDrawn("Lp cart order status about order title", "Lp cart it is clear", "Lp cart goods plural 3 • Lp core goods android with rubbles 211,77")
        assertTrue(checklist.toString(), checklist.any { it.startsWith("Lp cart pickup at ") && "$times Store on Central street" in it })
        activity.closeOrderChecklist()
        activity.awaitDrawn("Lp cart details button")
        assertTrue(activity.supportFragmentManager.allFragments().let { shown -> shown.any { it is OrderStatusFragment } && shown.none { it is OrderChecklistFragment } })
    }
}
