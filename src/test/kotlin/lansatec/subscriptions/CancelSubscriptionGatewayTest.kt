package lansatec.subscriptions

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesFragment
import com.torletor.testing.click
import com.torletor.testing.clickDrawn
import com.torletor.testing.semanticsNodes
import com.torletor.testing.signInByPhone
import gateway.server.subscriptions
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.openapitools.client.models.UserSubscription
import org.openapitools.client.models.UserSubscriptionActivation
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.talrolor.main.MainActivity

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, qualifiers = "h1600dp", instrumentedPackages = ["sandbox.CancelSubscriptionGatewayTest"])
class CancelSubscriptionGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aUserCancelsTheAutoRenewalOfHisPaidSubscriptionFromItsManagementAndTheServerKeepsItRunningWithoutRenewal() {
        val phone = "79161230128"
        val family = app.server.subscriptions.offers.single { it.title == "Family basket" }.contentGuid
        app.server.subscriptions.buy(phone, UserSubscriptionActivation(family), autoProlongation = true)
        app.server.subscriptions.pay(phone, family)
        val activity = app.openFamilyBasketManagement(phone)
        val renewal = LocalDate.now().plusMonths(1)
        val debiting = "Subscription debiting info 299 ${renewal.dayOfMonth} ${renewal.month.getDisplayName(TextStyle.FULL_STANDALONE, Locale.ENGLISH)}"
        activity.awaitDrawn("Subscription management title", "Subscription active", debiting, "Subscription cancel subscription test2 full")
        activity.click("Subscription cancel subscription test2 full")
        activity.awaitDrawn("Subscription cancel subscription test2")
        activity.click("Subscription cancel subscription test2")

        activity.awaitDrawn("You canceled subscription 299 roubles a month")
        val purchase = app.server.subscriptions.of(phone).getValue(family)
        assertEquals(UserSubscription.Status.ACTIVE to false, purchase.status to purchase.autoProlongation)
    }
}

/** The payment card of a subscription's management, in an app start of its own. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, qualifiers = "h1600dp", instrumentedPackages = ["sandbox.SubscriptionPaymentCardGatewayTest"])
class SubscriptionPaymentCardGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun thePlusOnTheEmptyPaymentCardOfAPaidSubscriptionsManagementOpensThePaymentMethods() {
        val phone = "79161230130"
        val family = app.server.subscriptions.offers.single { it.title == "Family basket" }.contentGuid
        app.server.subscriptions.buy(phone, UserSubscriptionActivation(family), autoProlongation = true)
        app.server.subscriptions.pay(phone, family)
        val activity = app.openFamilyBasketManagement(phone)
        activity.awaitDrawn("Subscription management title", "Add payment method")

        activity.click("Add payment method", "IconBlockEnd")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is LentaPayPaymentTypesFragment } }
    }
}

/** Signs [phone] in and opens the management of the family basket, which the server holds paid with auto-renewal, from the subscriptions list's settings. */
private fun GatewayApp.openFamilyBasketManagement(phone: String): MainActivity {
    val activity = startMainActivity()
    activity.signInByPhone(server, phone)
    activity.clickDrawn("Lp start page card one")
    activity.awaitDrawn("299 roubles a month", "Subscription active")
    activity.click("299 roubles a month")
    activity.awaitDrawn("Subscriptions title", "Subscription active")
    val title = activity.semanticsNodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "AppBarTitle" }.boundsInRoot
    val settings = activity.semanticsNodes().first {
        SemanticsActions.OnClick in it.config && it.boundsInRoot.left >= title.right && it.boundsInRoot.center.y in title.top..title.bottom
    }
    checkNotNull(settings.config[SemanticsActions.OnClick].action).invoke()
    return activity
}
