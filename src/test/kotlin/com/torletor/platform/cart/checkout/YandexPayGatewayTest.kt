package com.torletor.platform.cart.checkout

import android.content.Context
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.android.dto.BindingsDto
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.entity.payment.PaymentSystem
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.openCartWith
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.signIn
import com.torletor.platform.cart.startMainActivity
import gateway.server.orders
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.YandexPayGatewayTest"])
class YandexPayGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Stops at the Yandex Pay form the app asks the server for: the SDK that the app then hands it to fails to make its
     * session (MetricaReporterImpl's placeholder AppMetrica key), so nothing the app or a stand-in answers comes after.
     */
    @Test
    fun theBoundYandexPayAccountIsOfferedAtCheckoutChosenByItsRowAndPayingAsksTheServerForAYandexPayForm() {
        val phone = "79161230284"
        app.server.orders.yandexPay[phone] = CopyOnWriteArrayList(listOf(BindingsDto("ya-pay", PaymentSystem.YANDEX_PAY, "220000******4444", "")))
        app.getSharedPreferences("toggle_prefsPROD", Context.MODE_PRIVATE).edit().putString("exp_ya_pay_available", "test").commit()
        val activity = startMainActivity()
        val session = activity.signIn(app.server, phone)
        val cart = activity.openCartWith(app.server, mapOf("1001" to 1), session)
        awaitApp { cart.stateFlow.value.authState.isAuthorized == true && cart.stateFlow.value.cartMode != null }
        cart.dependencies.interactor.effect(CartFinishEffect.StickyBlockButtonClick)
        awaitApp { activity.screenViewModel<CheckoutFragment, CheckoutViewModel>() != null }
        val checkout = checkNotNull(activity.screenViewModel<CheckoutFragment, CheckoutViewModel>())
        val shown = { checkout.stateFlow.value }
        awaitApp { shown().deliveryIntervalsState.interval != null && shown().paymentMethod?.listActions?.contains(980) == true && !shown().isLoading }

        activity.checkOutPayingBy(checkout, "Lp core cart android yandex pay title with pan 4444") {
            app.server.orders.defaultPayment[session] == (980 to "ya-pay") && shown().paymentMethod?.paymentType?.paymentTypeId == "980"
        }
        awaitApp { app.server.orders.bindingForms.values.any { it.first == phone } }
        assertEquals(listOf(phone to 980), app.server.orders.bindingForms.values.filter { it.first == phone })
    }
}
