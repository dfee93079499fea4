package com.torletor.platform.cart.checkout

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.closeOrderChecklist
import com.torletor.platform.cart.entity.payment.PaymentType
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.openCartWith
import com.torletor.platform.cart.openLink
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.signIn
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.orderstatus.OrderStatusFragment
import com.torletor.testing.SecureGatewayApp
import com.torletor.testing.secureGateway
import gateway.server.orders
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.talrolor.navigation.core.state.TabId
import spay.sdk.SPaySdkApp

@RunWith(RobolectricTestRunner::class)
@Config(application = SberPayBankAppGatewayTest.App::class, instrumentedPackages = ["sandbox.SberPayBankAppGatewayTest"])
class SberPayBankAppGatewayTest {

    /** The app in its production environment, where it starts the SberPay SDK in the stage that needs the bank's app. */
    class App : SecureGatewayApp()

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun anOrderPaidBySberPayWhileTheSdkIsNotReadyOpensTheBanksAppWithItsPaymentFormAndStaysUnpaidAndTheBanksReturnLinkOpensTheOrder() {
        val app = RuntimeEnvironment.getApplication()
        val phone = "79161230271"
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "ru.sberbankmobile" })
        val activity = startMainActivity()
        val session = activity.signIn(secureGateway, phone)
        secureGateway.orders.defaultPayment[session] = 802 to ""
        val cart = activity.openCartWith(secureGateway, mapOf("1001" to 1), session)
        awaitApp { cart.stateFlow.value.authState.isAuthorized == true && cart.stateFlow.value.cartMode != null }
        cart.dependencies.interactor.effect(CartFinishEffect.StickyBlockButtonClick)
        awaitApp { activity.screenViewModel<CheckoutFragment, CheckoutViewModel>() != null }
        val checkout = checkNotNull(activity.screenViewModel<CheckoutFragment, CheckoutViewModel>())
        val shown = { checkout.stateFlow.value }
        awaitApp { shown().deliveryIntervalsState.nearestDeliveryInterval.isNotEmpty() && shown().paymentMethod?.paymentType is PaymentType.New.TaldaVel && !shown().isLoading }
        val interval = shown().deliveryIntervalsState.nearestDeliveryInterval.first().id
        checkout.effect(CheckoutEffect.Intervals.ChangeInterval(interval))
        awaitApp { secureGateway.orders.cartInterval[session] == interval && !shown().isLoading }
        checkout.effect(CheckoutEffect.TryToCheckout)
        awaitApp { activity.supportFragmentManager.allFragments().any { it is OrderStatusFragment } && shadowOf(app).peekNextStartedActivity() != null }
        val order = secureGateway.orders.of(session).single()
        assertEquals(802 to "unpaid", order.paymentTypeId to order.status)
        val bankApp = shadowOf(app).nextStartedActivity
        val form = "${secureGateway.url}payments/${order.id}"
        assertEquals(Intent.ACTION_VIEW to Uri.parse("taldavel://invoicing/v2?operationType=app2App&bankInvoiceId=${Uri.encode(form)}"), bankApp.action to bankApp.data)
        assertEquals(emptyList<Any>(), SPaySdkApp.getInstance().payments)
        activity.closeOrderChecklist()
        activity.awaitDrawn("Lp cart order number ${order.id}", "Lp cart order payment failure title", "Lp cart repeat payment")
        activity.openLink("marketapp://payments/CHECKOUT_ON_ORDER_CREATE/${order.id}")
        awaitApp { activity.navigationStateStore.state.value.activeTab == TabId.PROFILE }
        activity.awaitDrawn("Lp cart order number ${order.id}")
    }
}
