/*
 * Part of the gateway server stand-in (GatewayServer): the calls of the payment service: the user's accounts (connecting
 * one, renaming, making one the main, deleting), the confirmation setting, the user's answers to payments asking for
 * confirmation, and feedback. A connected account stays in progress and a payment stays unanswered until the bank's
 * side (a test's own call) says otherwise; nothing here is ever paid.
 */
package gateway.server

import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import org.openapitools.client.models.Feedback
import org.openapitools.client.models.LentapayOk
import org.openapitools.client.models.PaymentconfirmRequest
import org.openapitools.client.models.Subscription
import org.openapitools.client.models.SubscriptionCreate
import org.openapitools.client.models.SubscriptionNeedConfirmRequest
import org.openapitools.client.models.SubscriptionUpdateRequest
import org.openapitools.client.models.Subscriptions

class GatewayPaymentService {
    val accounts = CopyOnWriteArrayList<Subscription>()
    @Volatile var confirmPayments = false

    val answers = ConcurrentHashMap<String, Boolean>()
    val feedback = CopyOnWriteArrayList<Feedback>()

    fun activate(id: String, bankId: String, name: String) {
        update(id) { it.copy(status = Subscription.Status.ACTIVATED, bankId = bankId, name = name) }
    }

    internal fun update(id: String, change: (Subscription) -> Subscription) {
        if (accounts.none { it.id == id }) throw GatewayException(404, "not_found", "No account $id")
        accounts.replaceAll { if (it.id == id) change(it) else it }
    }
}

class GatewayPaymentServices {
    private val byPhone = ConcurrentHashMap<String, GatewayPaymentService>()
    private val ids = AtomicInteger()

    fun of(phone: String): GatewayPaymentService = byPhone.getOrPut(phone) { GatewayPaymentService() }

    internal fun nextId() = "account-${ids.incrementAndGet()}"
}

private val paymentServicesOf = Collections.synchronizedMap(WeakHashMap<GatewayServer, GatewayPaymentServices>())

val GatewayServer.paymentServices: GatewayPaymentServices get() = paymentServicesOf.getOrPut(this) { GatewayPaymentServices() }

private fun GatewayPaymentService.reply() =
    GatewayReply.json(Subscriptions.serializer(), Subscriptions(confirmPayments, accounts.toList(), "", emptyList()))

private fun ok() = GatewayReply.json(LentapayOk.serializer(), LentapayOk(true))

fun GatewayServer.lentaPayRoutes() {
    on("GET", "/v1/lentapay/subscriptions") { call -> paymentServices.of(signedIn(call).phone).reply() }
    on("POST", "/v1/lentapay/subscriptions") { call ->
        val service = paymentServices.of(signedIn(call).phone)
        val account = Subscription("", paymentServices.nextId(), Subscription.Status.IN_PROGRESS, service.accounts.isEmpty(), "", "")
        service.accounts.add(account)
        GatewayReply.json(SubscriptionCreate.serializer(), SubscriptionCreate(account.status.value, account.isMain, account.id))
    }
    on("PUT", "/v1/lentapay/subscriptions") { call ->
        val service = paymentServices.of(signedIn(call).phone)
        val request = call.body(SubscriptionUpdateRequest.serializer())
        service.update(request.id) { it.copy(name = request.name ?: it.name) }
        if (request.isMain == true) service.accounts.replaceAll { it.copy(isMain = it.id == request.id) }
        service.reply()
    }
    on("DELETE", "/v1/lentapay/subscriptions/{id}") { call ->
        val service = paymentServices.of(signedIn(call).phone)
        service.update(call.param("id")) { it }
        service.accounts.removeIf { it.id == call.param("id") }
        if (service.accounts.none { it.isMain }) service.accounts.firstOrNull()?.let { first -> service.update(first.id) { it.copy(isMain = true) } }
        service.reply()
    }
    on("POST", "/v1/lentapay/subscriptions/needconfirm") { call ->
        paymentServices.of(signedIn(call).phone).confirmPayments = call.body(SubscriptionNeedConfirmRequest.serializer()).isConfirm
        ok()
    }
    on("POST", "/v1/lentapay/paymentconfirm") { call ->
        val request = call.body(PaymentconfirmRequest.serializer())
        paymentServices.of(signedIn(call).phone).answers[request.transactionId] = request.isConfirm
        ok()
    }
    on("POST", "/v1/lentapay/feedback") { call ->
        paymentServices.of(signedIn(call).phone).feedback.add(call.body(Feedback.serializer()))
        ok()
    }
}
