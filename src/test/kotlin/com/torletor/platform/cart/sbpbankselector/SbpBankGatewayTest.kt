package com.torletor.platform.cart.sbpbankselector

import android.content.Intent
import android.content.pm.PackageInfo
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.checkout.CheckoutFragment
import com.torletor.platform.cart.checkout.CheckoutStep
import com.torletor.platform.cart.checkout.CheckoutViewModel
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkOut
import com.torletor.platform.cart.closeOrderChecklist
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.openCartWith
import com.torletor.platform.cart.pressBack
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.signIn
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.cart.viewModelOf
import com.torletor.platform.startpage.startpage.StartPageFragment
import com.torletor.platform.startpage.startpage.StartPageViewModel
import com.torletor.testing.SecureGatewayApp
import com.torletor.testing.click
import com.torletor.testing.secureGateway
import gateway.server.bindingFormUrl
import gateway.server.orders
import gateway.server.paymentFormUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SbpBankGatewayTest.App::class, instrumentedPackages = ["sandbox.SbpBankGatewayTest"])
class SbpBankGatewayTest {

    class App : SecureGatewayApp("exp_sbp_enabled" to "test")

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun anOrderPaidBySbpWithoutAnAccountOpensItsPaymentFormInTheBankChosenAndANewSbpAccountFromCheckoutIsBoundInTheBankChosenAmongTheServersBanksWhoseAppIsInstalled() {
        val phone = "79161230282"
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "ru.secondbank.app" })
        val activity = startMainActivity()
        val session = activity.signIn(secureGateway, phone)
        secureGateway.orders.defaultPayment[session] = 910 to ""
        activity.checkOut(secureGateway, phone, mapOf("1001" to 1), session)
        awaitApp { activity.supportFragmentManager.allFragments().any { it is SbpBankSelectorFragment } }
        activity.awaitDrawn("Lp cart select bank", "Second bank")
        val order = secureGateway.orders.of(session).single()
        assertEquals(910 to "unpaid", order.paymentTypeId to order.status)
        activity.click("Second bank")
        val paid = checkNotNull(shadowOf(app).nextStartedActivity)
        assertEquals("bank100000000002://${checkNotNull(secureGateway.paymentFormUrl(order)).substringAfter("://")}", paid.dataString)
        activity.pressBack()
        awaitApp { activity.supportFragmentManager.allFragments().none { it is SbpBankSelectorFragment } }
        activity.closeOrderChecklist()
        activity.pressBack()
        activity.awaitDrawn("Lp cart empty cart title")
        activity.pressBack()
        awaitApp { activity.viewModelOf<StartPageFragment, StartPageViewModel>() != null }

        val cart = activity.openCartWith(secureGateway, mapOf("1001" to 1), session)
        awaitApp { cart.stateFlow.value.authState.isAuthorized == true && cart.stateFlow.value.cartMode != null }
        cart.dependencies.interactor.effect(CartFinishEffect.StickyBlockButtonClick)
        awaitApp { activity.screenViewModel<CheckoutFragment, CheckoutViewModel>() != null }
        val checkout = checkNotNull(activity.screenViewModel<CheckoutFragment, CheckoutViewModel>())
        awaitApp { checkout.stateFlow.value.paymentMethod?.listActions == listOf(1, 302, 910) && !checkout.stateFlow.value.isLoading }
        checkout.effect(CheckoutEffect.SwitchStep.ChangeStep(CheckoutStep.PAYMENT))
        activity.awaitDrawn("Lp core cart android lp cart new sbp short")
        activity.click("Lp core cart android lp cart new sbp short")

        awaitApp { activity.supportFragmentManager.allFragments().any { it is SbpBankSelectorFragment } }
        val shown = activity.awaitDrawn("Lp cart select bank", "Second bank", "Lp cart select other bank")
        assertEquals(listOf("Second bank"), shown.filter { it.matches(Regex("[A-Z][a-z]+ bank")) })
        val binding = secureGateway.orders.bindingForms.entries.single { it.value == (phone to 910) }.key
        val form = secureGateway.bindingFormUrl(binding)
        assertEquals("sbpreturn/CHECKOUT_STEP_3", secureGateway.orders.bindingReturns.getValue(binding).substringAfter("://"))
        activity.click("Second bank")
        val started = checkNotNull(shadowOf(app).nextStartedActivity)
        assertEquals(Intent.ACTION_VIEW to "bank100000000002://${form.substringAfter("://")}", started.action to started.dataString)
        assertEquals(listOf(order), secureGateway.orders.of(session))
    }
}
