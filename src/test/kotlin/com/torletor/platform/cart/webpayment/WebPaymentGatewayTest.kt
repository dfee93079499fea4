package com.torletor.platform.cart.webpayment

import android.webkit.WebView
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.android.dto.BindingsDto
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.checkOut
import com.torletor.platform.cart.entity.payment.PaymentSystem
import com.torletor.platform.cart.startMainActivity
import com.torletor.testing.allViews
import gateway.server.carts
import gateway.server.orders
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.WebPaymentGatewayTest"])
class WebPaymentGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun anOrderPaidByCardOnlineOpensItsPaymentFormAndStaysUnpaid() {
        val phone = "79161230270"
        app.server.orders.cards[phone] = CopyOnWriteArrayList(listOf(BindingsDto("card-visa", PaymentSystem.VISA, "411111******1111", "12/29")))
        val activity = startMainActivity()
        val session = activity.checkOut(app.server, phone, mapOf("1001" to 2, "2001" to 1)) { it.bindingId == "card-visa" }
        val form = {
            activity.supportFragmentManager.allFragments().filterIsInstance<WebPaymentFragment>().firstOrNull()?.view?.allViews()?.filterIsInstance<WebView>()?.firstOrNull()
        }
        awaitApp { form()?.let { shadowOf(it).lastLoadedUrl } != null }
        val order = app.server.orders.of(session).single()
        val link = "${app.server.url}payments/${order.id}"
        assertEquals(link, shadowOf(checkNotNull(form())).lastLoadedUrl)
        activity.awaitDrawn("Lp cart pay without saving card title")
        assertTrue(URL(link).readText().contains("To pay: 235.30"))
        assertEquals(302 to "unpaid", order.paymentTypeId to order.status)
        assertEquals(emptyMap<String, Int>(), app.server.carts.lines(session))
    }
}
