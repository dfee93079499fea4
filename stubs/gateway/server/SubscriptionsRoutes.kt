/*
 * Part of the gateway server stand-in (GatewayServer): the paid subscriptions the shop offers and each signed-in
 * user's purchases of them: the user's own subscriptions are those bought, the others are offered to buy. A purchase
 * waits for its payment (PaymentInProgress) until the test's own call pays it (Active), from when it runs a month; the
 * user turns its auto-renewal on or off (while on, its next payment falls due at the month's end). The payment ways a
 * subscription may be bought with are the user's bound cards and the payment service's bound accounts.
 */
package gateway.server

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import org.openapitools.client.models.Binding
import org.openapitools.client.models.BindingsByType
import org.openapitools.client.models.GetUserSubscriptionOffer200Response
import org.openapitools.client.models.PaymentType
import org.openapitools.client.models.Subscription
import org.openapitools.client.models.Subscriptions1
import org.openapitools.client.models.SuccessResult
import org.openapitools.client.models.UserSubscription
import org.openapitools.client.models.UserSubscriptionActivation
import org.openapitools.client.models.UserSubscriptionAutoRenewal
import org.openapitools.client.models.UserSubscriptions
import org.openapitools.client.models.UserSubscriptionsActualSubscriptionsInner
import org.openapitools.client.models.UserSubscriptionsActualSubscriptionsInnerData
import org.openapitools.client.models.UserSubscriptionsSubscriptionInfo

data class GatewaySubscriptionOffer(val contentGuid: String, val title: String, val price: Int, val discount: Int)

class GatewaySubscriptionPurchase(val bindingId: String?) {
    @Volatile var status = UserSubscription.Status.PAYMENT_IN_PROGRESS
    @Volatile var autoProlongation = false
    @Volatile var paidAt: LocalDateTime? = null
}

class GatewaySubscriptions {
    val offers = listOf(
        GatewaySubscriptionOffer("5c1d3e2a-7b0f-4d6e-9a41-000000000001", "Fresh every day", 199, 10),
        GatewaySubscriptionOffer("5c1d3e2a-7b0f-4d6e-9a41-000000000002", "Family basket", 299, 15),
    )
    private val purchases = ConcurrentHashMap<String, MutableMap<String, GatewaySubscriptionPurchase>>()

    fun of(phone: String): Map<String, GatewaySubscriptionPurchase> = purchases[phone].orEmpty().toMap()

    fun pay(phone: String, contentGuid: String) {
        checkNotNull(of(phone)[contentGuid]).apply {
            status = UserSubscription.Status.ACTIVE
            paidAt = LocalDateTime.now()
        }
    }

    internal fun buy(phone: String, activation: UserSubscriptionActivation, autoProlongation: Boolean?): Boolean {
        if (offers.none { it.contentGuid == activation.contentGuid }) return false
        val purchase = GatewaySubscriptionPurchase(activation.bindingId).also { it.autoProlongation = autoProlongation ?: false }
        purchases.getOrPut(phone) { ConcurrentHashMap() }[activation.contentGuid] = purchase
        return true
    }
}

private val subscriptionsOf = Collections.synchronizedMap(WeakHashMap<GatewayServer, GatewaySubscriptions>())

val GatewayServer.subscriptions: GatewaySubscriptions get() = subscriptionsOf.getOrPut(this) { GatewaySubscriptions() }

private val subscriptionDate = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

private fun GatewaySubscriptionOffer.toSubscription(purchase: GatewaySubscriptionPurchase?) = UserSubscription(
    restrictionText = null,
    price = price.toString(),
    isAvailableForOnlinePurchase = true,
    isAutoProlongationEnabled = purchase?.autoProlongation ?: false,
    isNotAvailableInStore = false,
    isOnline = true,
    nextWithdrawalDate = purchase?.paidAt?.takeIf { purchase.autoProlongation }?.plusMonths(1)?.format(subscriptionDate),
    categories = null,
    list = null,
    startDate = purchase?.paidAt?.format(subscriptionDate),
    endDate = purchase?.paidAt?.plusMonths(1)?.format(subscriptionDate),
    shortDescription = "$discount% off for $price roubles a month",
    shortDescriptionActive = "$discount% off",
    status = purchase?.status ?: UserSubscription.Status.NOT_ACTIVATED,
    benefitType = UserSubscription.BenefitType.DISCOUNT,
    imageLogoMobile = null,
    mainImage = "",
    openUrlViaBrowser = false,
    discountValue = "$discount%",
    discountValueDetail = "$discount% off every purchase",
    offerType = "subscription",
    benefitLimit = "",
    benefitCurrentValue = "",
    urlButton = null,
    promoCode = contentGuid.takeLast(12),
    displayType = "barcode128",
    id = contentGuid,
    title = title,
    subtitle = "$price roubles a month",
    rulesFull = "$title: $discount% off every purchase while the subscription runs",
)

private const val CARD = 302
private const val SBP = 910

private fun GatewayServer.bindingsOf(phone: String): List<BindingsByType> {
    val cards = orders.cards[phone].orEmpty().map { Binding(it.bindingId, it.maskedPan, it.paymentSystem.name, it.bankName) }
    val bound = paymentServices.of(phone).accounts.filter { it.status == Subscription.Status.ACTIVATED }.map { Binding(it.id, bankName = it.name) }
    return listOf(BindingsByType(CARD, cards), BindingsByType(SBP, bound)).filter { it.list.isNotEmpty() }
}

fun GatewayServer.subscriptionsRoutes() {
    on("GET", "/v1/payments/subscriptions") { call ->
        val phone = signedIn(call).phone
        val accounts = paymentServices.of(phone).accounts
        pagesReply(
            Subscriptions1.serializer(),
            Subscriptions1(
                paymentTypes = listOf(
                    PaymentType(CARD, "Bank card", pendingBinding = false),
                    PaymentType(SBP, "SBP", pendingBinding = accounts.any { it.status == Subscription.Status.IN_PROGRESS }),
                ),
                bindings = bindingsOf(phone),
            ),
        )
    }
    on("GET", "/v1/users/subscriptions") { call ->
        val purchases = subscriptions.of(signedIn(call).phone)
        val (bought, offered) = subscriptions.offers
            .map { offer ->
                UserSubscriptionsActualSubscriptionsInner(
                    contentGuid = offer.contentGuid,
                    data = UserSubscriptionsActualSubscriptionsInnerData(offer.toSubscription(purchases[offer.contentGuid])),
                )
            }
            .partition { it.contentGuid in purchases }
        pagesReply(
            UserSubscriptions.serializer(),
            UserSubscriptions(bought, offered, UserSubscriptionsSubscriptionInfo(header = "Subscriptions", isAvailable = true)),
        )
    }
    on("GET", "/v1/users/subscriptions/offer") { call ->
        val offer = subscriptions.offers.firstOrNull { it.contentGuid == call.query["contentId"] }
            ?: throw GatewayException(404, "NOT_FOUND", "No such subscription")
        pagesReply(
            GetUserSubscriptionOffer200Response.serializer(),
            GetUserSubscriptionOffer200Response("${offer.title}: ${offer.price} roubles a month, paid in advance"),
        )
    }
    on("POST", "/v1/users/subscriptions/activate") { call ->
        val phone = signedIn(call).phone
        val activation = call.body(UserSubscriptionActivation.serializer())
        if (activation.bindingId != null && bindingsOf(phone).flatMap { it.list }.none { it.bindingId == activation.bindingId }) {
            throw GatewayException(404, "binding_not_found", "No payment method ${activation.bindingId}")
        }
        val bought = subscriptions.buy(phone, activation, call.query["autoProlongation"]?.toBoolean())
        pagesReply(SuccessResult.serializer(), SuccessResult(bought))
    }
    on("POST", "/v1/users/subscriptions/autorenewal") { call ->
        val request = call.body(UserSubscriptionAutoRenewal.serializer())
        val purchase = subscriptions.of(signedIn(call).phone)[request.contentGuid]
        purchase?.autoProlongation = request.autoProlongation
        pagesReply(SuccessResult.serializer(), SuccessResult(purchase != null))
    }
}
