package lansatec.subscriptions

import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.android.dto.BindingsDto
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.entity.payment.PaymentSystem
import com.torletor.platform.cart.screenViewModel
import com.torletor.testing.SecureGatewayApp
import com.torletor.testing.click
import com.torletor.testing.secureGateway
import gateway.server.orders
import gateway.server.subscriptions
import java.util.concurrent.CopyOnWriteArrayList
import lansatec.subscriptions.buysubscription.BuySubscriptionFragment
import lansatec.subscriptions.buysubscription.BuySubscriptionViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.openapitools.client.models.UserSubscription
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(
    application = BuySubscriptionPaymentServiceGatewayTest.App::class,
    qualifiers = "h1600dp",
    instrumentedPackages = ["sandbox.BuySubscriptionPaymentServiceGatewayTest"],
)
class BuySubscriptionPaymentServiceGatewayTest {

    class App : SecureGatewayApp("exp_subscriptions_payment_service" to "test", "subscriptions_re_request" to "30")

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun withThePaymentServiceAUserBuysASubscriptionWithASavedCardWhichTheServerKeepsUnpaid() {
        val phone = "79161230127"
        secureGateway.orders.cards[phone] = CopyOnWriteArrayList(listOf(BindingsDto("card-visa", PaymentSystem.VISA, "411111******1111", "12/29")))
        val activity = openFamilyBasketPurchase(secureGateway, phone)
        activity.awaitDrawn("New subscription payment method title", "\u2022\u2022\u2022\u2022 1111", "Add payment method")
        activity.click("\u2022\u2022\u2022\u2022 1111")
        val card = secureGateway.orders.cards.getValue(phone).removeAt(0)
        acceptPublicOfferAndPay(activity)
        val buying = checkNotNull(activity.screenViewModel<BuySubscriptionFragment, BuySubscriptionViewModel>()).interactor.stateFlow
        awaitApp { "POST /v1/users/subscriptions/activate" in secureGateway.calls && !buying.value.isPaymentInProgress }
        assertEquals(emptyMap<String, Any>(), secureGateway.subscriptions.of(phone))
        secureGateway.orders.cards.getValue(phone) += card
        activity.awaitDrawn("\u2022\u2022\u2022\u2022 1111", "Go to payment flow")
        activity.click("Go to payment flow")

        val family = secureGateway.subscriptions.offers.single { it.title == "Family basket" }.contentGuid
        awaitApp { family in secureGateway.subscriptions.of(phone) }
        val purchase = secureGateway.subscriptions.of(phone).getValue(family)
        assertEquals("card-visa" to UserSubscription.Status.PAYMENT_IN_PROGRESS, purchase.bindingId to purchase.status)
        awaitApp { activity.supportFragmentManager.allFragments().none { it is BuySubscriptionFragment } }
        activity.awaitDrawn("299 roubles a month", "Subscription payment service in progress title", "199 roubles a month")
    }
}
