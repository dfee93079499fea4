package lansatec.subscriptions

import android.os.SystemClock
import android.view.MotionEvent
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
import java.util.concurrent.TimeUnit
import lansatec.subscriptions.buysubscription.BuySubscriptionFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.openapitools.client.models.Subscription
import org.openapitools.client.models.UserSubscription
import org.openapitools.client.models.UserSubscriptionActivation
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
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

/** The subscriptions offered to buy, pulled down, in an app start of its own. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, qualifiers = "h1600dp", instrumentedPackages = ["sandbox.SubscriptionOffersPullGatewayTest"])
class SubscriptionOffersPullGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aSubscriptionPaidElsewhereShowsAsActiveWhenTheUserPullsTheOffersDown() {
        val phone = "79161230129"
        val activity = openSubscriptionOffers(app.server, phone)
        val family = app.server.subscriptions.offers.single { it.title == "Family basket" }.contentGuid
        app.server.subscriptions.buy(phone, UserSubscriptionActivation(family), autoProlongation = true)
        app.server.subscriptions.pay(phone, family)

        val from = activity.semanticsNodes().first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "199 roubles a month" } == true }.boundsInWindow.center
        val downTime = SystemClock.uptimeMillis()
        for (step in 0..10) {
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, from.x, from.y + 40f * step, 0)
            activity.dispatchTouchEvent(event)
            event.recycle()
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        }
        activity.awaitDrawn("Subscription active")
    }
}

/** Signs [phone] in and opens the subscriptions offered to buy from the card's subscription banner. */
fun openSubscriptionOffers(server: GatewayServer, phone: String): MainActivity {
    val activity = startMainActivity()
    activity.signInByPhone(server, phone)
    activity.clickDrawn("Lp start page card one")
    activity.awaitDrawn("Subscription banner title")
    activity.click("Subscription banner title")
    activity.awaitDrawn("199 roubles a month", "299 roubles a month")
    return activity
}

/** Signs [phone] in and opens the purchase of the family basket subscription from the card's subscription banner. */
fun openFamilyBasketPurchase(server: GatewayServer, phone: String): MainActivity {
    val activity = openSubscriptionOffers(server, phone)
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
