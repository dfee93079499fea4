package com.torletor.platform.cart.checkout

import android.content.Context
import android.content.pm.PackageInfo
import android.webkit.WebView
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.android.dto.BindingsDto
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.entity.payment.PaymentSystem
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.openCartWith
import com.torletor.platform.cart.openLink
import com.torletor.platform.cart.sbppromo.SbpPromoFragment
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.signIn
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.cart.webpayment.WebPaymentFragment
import com.torletor.platform.cart.yandexpaypromo.YandexPayPromoFragment
import com.torletor.testing.allViews
import com.torletor.testing.click
import com.torletor.testing.drawn
import com.torletor.testing.drawnTexts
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
import org.robolectric.shadows.ShadowDialog
import ru.talrolor.navigation.core.state.TabId
import spay.sdk.SPaySdkApp

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.PaymentCardsGatewayTest"])
class PaymentCardsGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theUsersBoundCardsAreOfferedAtCheckoutOneIsMadeTheDefaultAnotherRemovedSberPayStaysUnpaidThePaymentPromosOpenANewCardOpensItsBindingFormAndTheProfilesMethodsTurnToEditing() {
        val phone = "79161230066"
        app.server.orders.cards[phone] = CopyOnWriteArrayList(
            listOf(
                BindingsDto("card-visa", PaymentSystem.VISA, "411111******1111", "12/29"),
                BindingsDto("card-mir", PaymentSystem.MIR, "220000******2222", "01/30"),
            ),
        )
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "ru.sberbankmobile" })
        app.getSharedPreferences("toggle_prefsPROD", Context.MODE_PRIVATE).edit().putString("exp_banner_sbp_checkout_step_3", "test_b").commit()
        val activity = startMainActivity()
        val session = activity.signIn(app.server, phone)
        val cart = activity.openCartWith(app.server, mapOf("3001" to 1), session)
        awaitApp { cart.stateFlow.value.authState.isAuthorized == true && cart.stateFlow.value.cartMode != null }
        cart.dependencies.interactor.effect(CartFinishEffect.StickyBlockButtonClick)
        awaitApp { activity.screenViewModel<CheckoutFragment, CheckoutViewModel>() != null }
        val checkout = checkNotNull(activity.screenViewModel<CheckoutFragment, CheckoutViewModel>())
        val shown = { checkout.stateFlow.value }
        val cards = { shown().paymentState.paymentTypes.filter { it.bindingId != null }.map { it.bindingId to it.maskedPan } }
        awaitApp { cards().size == 2 && !shown().isLoading }
        assertEquals(listOf("card-visa" to "411111******1111", "card-mir" to "220000******2222"), cards())
        checkout.effect(CheckoutEffect.SwitchStep.ChangeStep(CheckoutStep.PAYMENT))
        activity.awaitDrawn("Lp core cart android new card online", "Lp core cart android sber pay title", "Lp core cart android card pay title 1111", "Lp core cart android card pay title 2222")

        activity.click("Lp core cart android card pay title 2222", "RadioButtonEnd")
        awaitApp { app.server.orders.defaultPayment[session] == (302 to "card-mir") }

        activity.click("Lp core cart android sber pay title", "IconBlockEnd")
        activity.awaitDrawn("Lp core cart android new card add failure")
        val invoice = app.server.orders.bindingForms.entries.single { it.value == (phone to 802) }.key
        assertEquals(listOf(invoice), SPaySdkApp.getInstance().payments.map { it.bankInvoiceId })
        assertEquals(emptyList<Any>(), app.server.orders.of(session))

        activity.awaitDrawn("Lp core cart android sbp banner title")
        activity.window.decorView.click("Lp core cart android sbp banner title")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is SbpPromoFragment } }
        activity.awaitDrawn("Lp core cart android sbp screen cashback")
        activity.supportFragmentManager.allFragments().single { it is SbpPromoFragment }.requireView().click("AppBarNavigationIcon")
        awaitApp { activity.supportFragmentManager.allFragments().none { it is SbpPromoFragment } }
        checkout.effect(CheckoutEffect.CallPaymentMethodsEffect(PaymentEffect.YandexPayPromo.PromoClick))
        awaitApp { activity.supportFragmentManager.allFragments().any { it is YandexPayPromoFragment } }
        activity.awaitDrawn("Lp core cart android yandex pay promo screen cashback")
        activity.supportFragmentManager.allFragments().single { it is YandexPayPromoFragment }.requireView().click("AppBarNavigationIcon")
        awaitApp { activity.supportFragmentManager.allFragments().none { it is YandexPayPromoFragment } }

        activity.awaitDrawn("Lp core cart android new card online")
        activity.click("Lp core cart android new card online", "IconBlockEnd")
        val form = {
            activity.supportFragmentManager.allFragments().filterIsInstance<WebPaymentFragment>().firstOrNull()?.view?.allViews()?.filterIsInstance<WebView>()?.firstOrNull()
        }
        awaitApp { form()?.let { shadowOf(it).lastLoadedUrl } != null }
        val link = checkNotNull(shadowOf(checkNotNull(form())).lastLoadedUrl)
        assertEquals(mapOf(invoice to (phone to 802), link.substringAfterLast('/') to (phone to 302)), app.server.orders.bindingForms)
        activity.awaitDrawn("Lp cart new card")
        assertTrue(URL(link).readText().contains("New card of $phone"))
        assertEquals(listOf("card-visa", "card-mir"), app.server.orders.cards.getValue(phone).map { it.bindingId })

        activity.openLink("marketapp://payments")
        val profileMethods = activity.awaitDrawn("Lp cart payment method title open from profile", "Lp cart change", "Lp core cart android card pay title 1111", "Lp core cart android card pay title 2222")
        assertEquals(1, profileMethods.count { it == "Lp core cart android card pay title 1111" })
        activity.click("EditPaymentMethod")
        assertFalse("Lp core ui a11y back button" in activity.awaitDrawn("Lp cart payment method title open from profile", "Lp cart ready"))
        activity.click("Lp core cart android card pay title 1111", "IconBlockEnd")
        val dialog = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }
        awaitApp { dialog()?.drawn()?.contains("Lp core cart android are you sure") == true }
        checkNotNull(dialog()).click("Lp core cart android cancel")
        awaitApp { app.server.orders.cards.getValue(phone).map { it.bindingId } == listOf("card-mir") && "Lp core cart android card pay title 1111" !in activity.drawnTexts() }

        activity.openLink(app.server.orders.bindingReturns.getValue(invoice))
        awaitApp { activity.navigationStateStore.state.value.activeTab == TabId.CART }
        activity.awaitDrawn("Lp core cart android new card online", "Lp core cart android sber pay title", "Lp core cart android card pay title 2222")
    }
}
