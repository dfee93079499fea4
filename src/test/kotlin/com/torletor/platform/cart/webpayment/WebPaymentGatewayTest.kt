package com.torletor.platform.cart.webpayment

import android.content.pm.PackageInfo
import android.webkit.WebView
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.android.dto.BindingsDto
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.checkOut
import com.torletor.platform.cart.closeOrderChecklist
import com.torletor.platform.cart.entity.payment.PaymentSystem
import com.torletor.platform.cart.pressBack
import com.torletor.platform.cart.signIn
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.cart.viewModelOf
import com.torletor.platform.orderstatus.OrderStatusFragment
import com.torletor.platform.startpage.startpage.StartPageFragment
import com.torletor.platform.startpage.startpage.StartPageViewModel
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
import spay.sdk.SPaySdkApp

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.WebPaymentGatewayTest"])
class WebPaymentGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun anOrderPaidBySberPayAsksTheBanksSdkToPayAndOnePaidByCardOnlineOpensItsPaymentFormBothStayingUnpaid() {
        val phone = "79161230270"
        app.server.orders.cards[phone] = CopyOnWriteArrayList(listOf(BindingsDto("card-visa", PaymentSystem.VISA, "411111******1111", "12/29")))
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "ru.sberbankmobile" })
        val activity = startMainActivity()
        val session = activity.signIn(app.server, phone)
        app.server.orders.defaultPayment[session] = 802 to ""
        activity.checkOut(app.server, phone, mapOf("1001" to 1), session)
        awaitApp { activity.supportFragmentManager.allFragments().any { it is OrderStatusFragment } }
        activity.awaitDrawn("Lp cart order payment failure title", "Lp cart repeat payment")
        activity.closeOrderChecklist()
        val invoice = app.server.orders.bindingForms.entries.single { it.value == (phone to 802) }.key
        assertEquals(listOf(invoice), SPaySdkApp.getInstance().payments.map { it.bankInvoiceId })
        val bySberPay = app.server.orders.of(session).single()
        assertEquals(802 to "unpaid", bySberPay.paymentTypeId to bySberPay.status)
        activity.pressBack()
        activity.awaitDrawn("Lp cart empty cart title")
        activity.pressBack()
        awaitApp { activity.viewModelOf<StartPageFragment, StartPageViewModel>() != null }

        activity.checkOut(app.server, phone, mapOf("1001" to 2, "2001" to 1), session) { it.bindingId == "card-visa" }
        val form = {
            activity.supportFragmentManager.allFragments().filterIsInstance<WebPaymentFragment>().firstOrNull()?.view?.allViews()?.filterIsInstance<WebView>()?.firstOrNull()
        }
        awaitApp { form()?.let { shadowOf(it).lastLoadedUrl } != null }
        val order = app.server.orders.of(session).last()
        val link = "${app.server.url}payments/${order.id}"
        assertEquals(link, shadowOf(checkNotNull(form())).lastLoadedUrl)
        activity.awaitDrawn("Lp cart pay without saving card title")
        assertTrue(URL(link).readText().contains("To pay: 235.30"))
        assertEquals(302 to "unpaid", order.paymentTypeId to order.status)
        assertEquals(emptyMap<String, Int>(), app.server.carts.lines(session))
    }
}
