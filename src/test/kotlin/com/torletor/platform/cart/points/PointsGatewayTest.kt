package com.torletor.platform.cart.points

import android.content.Context
import androidx.work.impl.WorkManagerImpl
import com.gateway.api.v1.AddRequest
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.checkout.CheckoutStep
import com.torletor.platform.cart.checkout.CheckoutFragment
import com.torletor.platform.cart.checkout.CheckoutViewModel
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.deliverTo
import com.torletor.platform.cart.entity.payment.PaymentType
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.openCartWith
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.signIn
import com.torletor.platform.cart.startMainActivity
import com.torletor.testing.click
import com.torletor.testing.drawnTexts
import gateway.server.addresses
import gateway.server.loyalty
import gateway.server.orders
import gateway.server.points
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, qualifiers = "h1600dp", instrumentedPackages = ["sandbox.PointsGatewayTest"])
class PointsGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theCardsPointsOfferedAtCheckoutComeOffTheCartsTotalAndSwitchingThemOffPutsItBack() {
        val phone = "79161230052"
        app.server.loyalty.of(phone).points = 120f
        app.getSharedPreferences("toggle_prefsPROD", Context.MODE_PRIVATE).edit().putString("exp_cart_redesign_promocode", "test").commit()
        app.server.addresses.add(phone, AddRequest("Moscow", "5", "55.7558", "37.6173", "DEFAULT", streetTitle = "Lenina street", flatNumber = "12"))
        val activity = startMainActivity()
        val session = activity.signIn(app.server, phone)
        activity.deliverTo(app.server, session, "Lenina street, 5")
        val cart = activity.openCartWith(app.server, mapOf("1101" to 2), session)
        awaitApp { cart.stateFlow.value.authState.isAuthorized == true && cart.stateFlow.value.cartMode != null }
        activity.awaitDrawn("Lp cart promo dialog title")
        app.server.points.up = false
        cart.dependencies.interactor.effect(CartFinishEffect.StickyBlockButtonClick)
        awaitApp { activity.screenViewModel<CheckoutFragment, CheckoutViewModel>() != null }
        val checkout = checkNotNull(activity.screenViewModel<CheckoutFragment, CheckoutViewModel>())
        val shown = { checkout.stateFlow.value }
        awaitApp { shown().deliveryIntervalsState.nearestDeliveryInterval.isNotEmpty() && !shown().isLoading }
        val interval = shown().deliveryIntervalsState.nearestDeliveryInterval.first().id
        checkout.effect(CheckoutEffect.Intervals.ChangeInterval(interval))
        awaitApp { app.server.orders.cartInterval[session] == interval && !shown().isLoading }
        while (shown().currentStep != CheckoutStep.PAYMENT) {
            val step = shown().currentStep
            activity.awaitDrawn("Lp cart next")
            activity.click("Lp cart next")
            awaitApp { shown().currentStep != step && !shown().isLoading }
        }
        val onReceipt = checkNotNull(shown().paymentState.paymentTypes.single { it.paymentSystemId == "1" }.let(PaymentType::createBindingPayment))
        checkout.effect(CheckoutEffect.CallPaymentMethodsEffect(PaymentEffect.Select(onReceipt, false, false)))
        checkout.effect(CheckoutEffect.CallPaymentMethodsEffect(PaymentEffect.SaveMethod.Apply))
        awaitApp { shown().paymentMethod?.paymentType?.paymentTypeId == onReceipt.paymentTypeId }
        activity.awaitDrawn("Lp cart next")
        activity.click("Lp cart next")
        activity.awaitDrawn("Lp cart checkout summary title", "Lp cart update")
        app.server.points.up = true
        activity.click("Lp cart update")
        val offered = activity.awaitDrawn("Lp cart points use enabled title 120", "Lp cart checkout summary title", "Lp cart summary summary title")
        assertEquals(listOf("Lp core goods android with rubbles 498,00", "Lp core goods android with rubbles 647,00"), offered.goodsAndTotal())
        assertFalse("Lp cart summary ball title" in offered)

        activity.click("ApplyPointsSwitch")
        val applied = activity.awaitDrawn("Lp cart summary ball title", "-120", "Lp core goods android with rubbles 527,00")
        assertEquals(listOf("Lp core goods android with rubbles 498,00", "Lp core goods android with rubbles 527,00"), applied.goodsAndTotal())
        assertEquals(BigDecimal("120.00"), app.server.points.applied[session])
        // The switch's thumb moves to the new state in the frames after it: a tap while it still moves makes the switch put it back.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        activity.click("ApplyPointsSwitch")
        awaitApp { activity.drawnTexts().let { "Lp cart summary ball title" !in it && it.goodsAndTotal() == offered.goodsAndTotal() } }
        assertEquals(null, app.server.points.applied[session])

        activity.click("AppBarNavigationIcon")
        activity.awaitDrawn("Lp cart navigate to checkout")
        assertEquals(null, activity.screenViewModel<CheckoutFragment, CheckoutViewModel>())
    }

    /** The amounts the summary draws after its goods line's title and its total's title. */
    private fun List<String>.goodsAndTotal() = listOf("Lp cart checkout summary title", "Lp cart summary summary title").map { this[indexOf(it) + 1] }
}
