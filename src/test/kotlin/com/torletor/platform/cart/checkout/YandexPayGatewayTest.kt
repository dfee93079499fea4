package com.torletor.platform.cart.checkout

import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.android.dto.BindingsDto
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.checkOut
import com.torletor.platform.cart.entity.payment.PaymentSystem
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.startMainActivity
import com.torletor.testing.SecureGatewayApp
import com.torletor.testing.drawnTexts
import com.torletor.testing.secureGateway
import gateway.server.carts
import gateway.server.orders
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = YandexPayGatewayTest.App::class, instrumentedPackages = ["sandbox.YandexPayGatewayTest"])
class YandexPayGatewayTest {

    class App : SecureGatewayApp("EXP_YA_PAY_AVAILABLE" to "test")

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aCheckoutPaidByTheBoundYandexPayIsHandedToYandexPayWhichPaysNothingSoNoOrderIsPlacedAndTheCartStays() {
        val phone = "79161230281"
        val lines = mapOf("1001" to 2, "2001" to 1)
        secureGateway.orders.yandexPay[phone] = CopyOnWriteArrayList(listOf(BindingsDto("ya-pay", PaymentSystem.YANDEX_PAY, "", "")))
        val activity = startMainActivity()
        val session = activity.checkOut(secureGateway, phone, lines) { it.bindingId == "ya-pay" }
        val failures = listOf("Lp core error android unknown error text", "Lp core cart android new card add failure")
        awaitApp { activity.drawnTexts().any { it in failures } }

        assertEquals(listOf(phone to 980), secureGateway.orders.bindingForms.values.filter { it.first == phone })
        awaitApp { activity.screenViewModel<CheckoutFragment, CheckoutViewModel>()?.stateFlow?.value?.isActionLoading == false }
        assertEquals(emptyList<Any>(), secureGateway.orders.of(session))
        assertEquals(lines, secureGateway.carts.lines(session))
        assertTrue(activity.supportFragmentManager.allFragments().any { it is CheckoutFragment })
    }
}
