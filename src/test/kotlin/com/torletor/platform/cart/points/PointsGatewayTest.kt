package com.torletor.platform.cart.points

import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.checkout.CheckoutFragment
import com.torletor.platform.cart.checkout.CheckoutViewModel
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.openCartWith
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.signIn
import com.torletor.platform.cart.startMainActivity
import gateway.server.loyalty
import gateway.server.points
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.PointsGatewayTest"])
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
        val activity = startMainActivity()
        val session = activity.signIn(app.server, phone)
        val cart = activity.openCartWith(app.server, mapOf("1101" to 2), session)
        awaitApp { cart.stateFlow.value.authState.isAuthorized == true && cart.stateFlow.value.cartMode != null }
        cart.dependencies.interactor.effect(CartFinishEffect.StickyBlockButtonClick)
        awaitApp { activity.screenViewModel<CheckoutFragment, CheckoutViewModel>() != null }
        val checkout = checkNotNull(activity.screenViewModel<CheckoutFragment, CheckoutViewModel>())
        val shown = { checkout.stateFlow.value }
        awaitApp { shown().points.isApplied != null && shown().summaryState != null && !shown().isLoading }
        assertEquals(BigDecimal("120") to false, shown().points.appliablePoints to shown().points.isApplied)
        assertEquals(BigDecimal("498.00"), shown().summaryState?.withLenta)

        checkout.effect(CheckoutEffect.Points.Switch)
        awaitApp { shown().summaryState?.withLenta == BigDecimal("378.00") }
        assertEquals(BigDecimal("120.00"), app.server.points.applied[session])
        assertEquals(BigDecimal("120.00"), shown().summaryState?.pointsValue)

        checkout.effect(CheckoutEffect.Points.Switch)
        awaitApp { shown().summaryState?.withLenta == BigDecimal("498.00") }
        assertEquals(null, app.server.points.applied[session])
    }
}
