package lansatec.subscriptions

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.startMainActivity
import com.torletor.testing.click
import com.torletor.testing.clickDrawn
import com.torletor.testing.semanticsNodes
import com.torletor.testing.signInByPhone
import gateway.server.GatewayServer
import gateway.server.paymentServices
import gateway.server.subscriptions
import lansatec.subscriptions.buysubscription.BuySubscriptionFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.openapitools.client.models.Subscription
import org.openapitools.client.models.UserSubscription
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.talrolor.main.MainActivity

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, qualifiers = "h1600dp", instrumentedPackages = ["sandbox.BuySubscriptionGatewayTest"])
class BuySubscriptionGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aUserBuysASubscriptionFromTheCardThroughThePaymentServiceWhichTheServerKeepsUnpaid() {
        val phone = "79161230126"
        val activity = openFamilyBasketPurchase(app.server, phone)
        activity.awaitDrawn("299 roubles a month", "Label sbp", "Go to payment flow")
        acceptPublicOfferAndPay(activity)

        val family = app.server.subscriptions.offers.single { it.title == "Family basket" }.contentGuid
        awaitApp { family in app.server.subscriptions.of(phone) && app.server.paymentServices.of(phone).accounts.isNotEmpty() }
        assertEquals(UserSubscription.Status.PAYMENT_IN_PROGRESS, app.server.subscriptions.of(phone).getValue(family).status)
        assertEquals(listOf(Subscription.Status.IN_PROGRESS), app.server.paymentServices.of(phone).accounts.map { it.status })
        awaitApp { activity.supportFragmentManager.allFragments().none { it is BuySubscriptionFragment } }
        activity.awaitDrawn("299 roubles a month", "Subscription payment progress", "199 roubles a month")
    }
}

/** Signs [phone] in and opens the purchase of the family basket subscription from the card's subscription banner. */
fun openFamilyBasketPurchase(server: GatewayServer, phone: String): MainActivity {
    val activity = startMainActivity()
    activity.signInByPhone(server, phone)
    activity.clickDrawn("Lp start page card one")
    activity.awaitDrawn("Subscription banner title")
    activity.click("Subscription banner title")
    activity.awaitDrawn("199 roubles a month", "299 roubles a month")
    activity.click("299 roubles a month")
    activity.awaitDrawn("Family basket: 15% off every purchase while the subscription runs", "Subscription details to subscribe")
    activity.click("Subscription details to subscribe")
    return activity
}

/** Accepts the public offer and goes on to pay. */
fun acceptPublicOfferAndPay(activity: MainActivity) {
    val offer = activity.semanticsNodes().first { SemanticsProperties.ToggleableState in it.config }
    checkNotNull(offer.config[SemanticsActions.OnClick].action).invoke()
    awaitApp { activity.semanticsNodes().any { it.config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On } }
    activity.click("Go to payment flow")
}
