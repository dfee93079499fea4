package com.torletor.platform.cart.repeatpayment

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.android.dto.BindingsDto
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.checkOut
import com.torletor.platform.cart.entity.payment.PaymentSystem
import com.torletor.platform.cart.entity.payment.PaymentType
import com.torletor.platform.cart.openLink
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.cart.webpayment.WebPaymentFragment
import com.torletor.platform.orderdetails.OrderDetailsFragment
import com.torletor.platform.orderdetails.OrderDetailsViewModel
import com.torletor.testing.allViews
import com.torletor.testing.click
import com.torletor.testing.drawnEnabled
import com.torletor.testing.semanticsNodes
import com.torletor.testing.withChildren
import gateway.server.orders
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, qualifiers = "h1600dp", instrumentedPackages = ["sandbox.RepeatPaymentGatewayTest"])
class RepeatPaymentGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun anUnpaidOrderIsPaidAgainByAnotherBoundCardAndStaysUnpaidThenItsNewPaymentMethodSheetOpensANewCardsBindingFormThatClosesAtTheReturnLinkTheAppSentAndOffersTheNewCard() {
        val phone = "79161230370"
        val visa = BindingsDto("card-visa", PaymentSystem.VISA, "411111******1111", "12/29")
        val mastercard = BindingsDto("card-mc", PaymentSystem.MASTERCARD, "555555******4444", "10/28")
        app.server.orders.cards[phone] = CopyOnWriteArrayList(listOf(visa, mastercard))
        val activity = startMainActivity()
        val session = activity.checkOut(app.server, phone, mapOf("1001" to 2, "2001" to 1)) { it.bindingId == mastercard.bindingId }
        awaitApp { activity.supportFragmentManager.allFragments().any { it is WebPaymentFragment } }
        val order = app.server.orders.of(session).single()
        assertEquals(mastercard, order.card)

        activity.openLink("marketapp://repeatpayment/${order.id}")
        activity.awaitDrawn("Lp cart order payment failure title", "Lp cart repeat payment")
        awaitApp { activity.window.decorView.drawnEnabled("Lp cart repeat payment") }
        activity.click("Lp cart repeat payment")
        activity.awaitDrawn("Lp core cart android card pay title 1111", "Lp core cart android card pay title 4444")
        awaitApp { activity.window.decorView.drawnEnabled("Lp core cart android card pay title 1111") }
        activity.click("Lp core cart android card pay title 1111")
        val selected = { activity.screenViewModel<RepeatPaymentFragment, RepeatPaymentViewModel>()?.stateFlow?.value?.selectedPaymentType }
        awaitApp { (selected() as? PaymentType.Exists)?.bindingId == visa.bindingId }
        awaitApp { activity.window.decorView.drawnEnabled("Lp cart ready") }
        activity.click("Lp cart ready")

        awaitApp { order.card == visa }
        assertEquals(302 to "unpaid", order.paymentTypeId to order.status)
        awaitApp { activity.supportFragmentManager.allFragments().none { it is RepeatPaymentFragment } }
        activity.awaitDrawn("Lp cart order payment failure title", "Lp cart repeat payment")
        activity.click("More")
        awaitApp { activity.screenViewModel<OrderDetailsFragment, OrderDetailsViewModel>()?.stateFlow?.value?.order != null }
        activity.awaitDrawn("Lp cart payment method title", "Lp core cart android card pay title 1111", "Lp cart repeat payment")

        activity.click("Lp cart repeat payment")
        activity.awaitDrawn("Lp core cart android new payment method")
        val sheetShown = {
            activity.semanticsNodes().any { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Lp core cart android new payment method bottom sheet" } == true &&
                    node.boundsInRoot.run { height > 0 && top < activity.window.decorView.height }
            }
        }
        assertFalse(sheetShown())
        awaitApp { activity.window.decorView.drawnEnabled("Lp core cart android new payment method") }
        activity.click("Lp core cart android new payment method")
        awaitApp { sheetShown() }
        val dismiss = { activity.semanticsNodes().firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.Dismiss)?.action } }
        awaitApp { dismiss() != null }
        checkNotNull(dismiss()).invoke()
        awaitApp { dismiss() == null && !sheetShown() }
        activity.click("Lp core cart android new payment method")
        awaitApp { sheetShown() }
        activity.awaitDrawn("Lp core cart android attach card")
        val sheetTexts = activity.semanticsNodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == "BottomSheet" }
            .flatMap { it.withChildren() }.flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        assertEquals(listOf("Lp core cart android new payment method bottom sheet", "Lp core cart android attach card"), sheetTexts)
        activity.click("Lp core cart android attach card")
        val form = {
            activity.supportFragmentManager.allFragments().filterIsInstance<WebPaymentFragment>().firstOrNull()?.view?.allViews()?.filterIsInstance<WebView>()?.firstOrNull()
        }
        awaitApp { form()?.let { shadowOf(it).lastLoadedUrl } != null }
        val link = checkNotNull(shadowOf(checkNotNull(form())).lastLoadedUrl)
        assertEquals(mapOf(link.substringAfterLast('/') to (phone to 302)), app.server.orders.bindingForms)
        activity.awaitDrawn("Lp cart new card")
        assertTrue(URL(link).readText().contains("New card of $phone"))
        assertEquals(listOf(visa, mastercard), app.server.orders.cards.getValue(phone))
        assertEquals(302 to "unpaid", order.paymentTypeId to order.status)

        app.server.orders.cards.getValue(phone).add(BindingsDto("card-new", PaymentSystem.VISA, "400000******0002", "01/30"))
        val returnLink = Uri.parse(app.server.orders.bindingReturns.getValue(link.substringAfterLast('/')))
        val redirect = object : WebResourceRequest {
            override fun getUrl(): Uri = returnLink
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(checkNotNull(shadowOf(checkNotNull(form())).webViewClient).shouldOverrideUrlLoading(form(), redirect))
        awaitApp { activity.supportFragmentManager.allFragments().none { it is WebPaymentFragment } }
        activity.awaitDrawn("Lp core cart android new card add success", "Lp core cart android card pay title 0002", "Lp core cart android card pay title 1111")
    }
}
