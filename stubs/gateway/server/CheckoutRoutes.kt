/*
 * Part of the gateway server stand-in (GatewayServer): the calls of checkout: delivery intervals, payment methods (Yandex
 * Pay with each user's bound accounts), the forms that bind a new card, an SBP account, SberPay or Yandex Pay (never
 * completed here) with the link each returns to, the SberPay invoice of a SberPay binding form (a new form when the app
 * asks for one with a link of its own to return to), the banks of the fast payment system, the cart's doorbell and
 * leave-at-door choices, placing an order (refused in an interval no longer free, whose cart then jumps to the nearest
 * free interval after it, which the app is told), the ways a placed order may still be paid and changing how it is
 * paid.
 */
package gateway.server

import com.gateway.api.v1.LoyaltyBonusOperation.OperationType
import com.gateway.api.v1.PickupStore
import com.gateway.api.v1.UserAddress
import com.torletor.platform.cart.android.dto.BindingsDto
import com.torletor.platform.cart.android.dto.DefaultPaymentTypeDto
import com.torletor.platform.cart.android.dto.DeliveryIntervalDto
import com.torletor.platform.cart.android.dto.DeliveryIntervalSyncedResponseDto.DeliveryIntervalSyncedBodyResponseDto
import com.torletor.platform.cart.android.dto.OrderAddResponseDto.OrderAddResponseBodyDto
import com.torletor.platform.cart.android.dto.PaymentBindingTaldavelResponseDto
import com.torletor.platform.cart.android.dto.PaymentTypeDto
import com.torletor.platform.cart.android.dto.PaymentTypeSearchResponseDto.PaymentTypeSearchResponseBodyDto
import java.math.BigDecimal
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import org.openapitools.client.models.AvailableBindingsByType
import org.openapitools.client.models.AvailablePaymentType
import org.openapitools.client.models.GetDeliveryIntervalNearestResponse
import org.openapitools.client.models.IntervalSelectedItem
import org.openapitools.client.models.IntervalShortItem
import org.openapitools.client.models.IntervalsInfoItem
import org.openapitools.client.models.OrderPaymentType
import org.openapitools.client.models.OrderPayments
import org.openapitools.client.models.OrderPaymentsBinding
import org.openapitools.client.models.PaymentTypeChangeRequest
import org.openapitools.client.models.PaymentTypeChangeResponse
import org.openapitools.client.models.PaymentsSbpBanksResponse
import org.openapitools.client.models.SbpBank
import org.openapitools.client.models.UserPaymentType

class GatewayOrder(
    val id: String,
    val number: String,
    val session: String,
    @Volatile var lines: Map<String, Int>,
    @Volatile var total: BigDecimal,
    val intervalId: String?,
    @Volatile var paymentTypeId: Int,
    val storeId: Int,
    val pickup: Boolean,
    @Volatile var interval: DeliveryIntervalDto?,
) {
    val created: LocalDateTime = LocalDateTime.now()

    @Volatile var buyerNote: String? = null
    @Volatile var noProductActionId: Int = 0

    @Volatile var paymentCheckLinks: List<String> = emptyList()

    @Volatile var card: BindingsDto? = null

    @Volatile var address: UserAddress? = null

    @Volatile var dontCallDoor: Boolean? = null
    @Volatile var leaveUnderDoor: Boolean? = null

    @Volatile var cancellationId: Int? = null
    @Volatile var cancellationComment: String? = null

    @Volatile var promocode: String? = null
    @Volatile var points: BigDecimal = BigDecimal.ZERO.setScale(2)

    val paySum: BigDecimal get() = total + (interval?.price ?: BigDecimal.ZERO)

    @Volatile var status: String = if (paymentTypeId in paidOnReceipt) "created" else "unpaid"
}

class GatewayOrders {
    val all = CopyOnWriteArrayList<GatewayOrder>()
    internal val pending = ConcurrentHashMap<String, GatewayOrder>()

    val cartInterval = ConcurrentHashMap<String, String>()

    val fullIntervals: MutableSet<String> = ConcurrentHashMap.newKeySet()

    val cartNote = ConcurrentHashMap<String, String>()

    val cartDontCallDoor = ConcurrentHashMap<String, Boolean>()
    val cartLeaveUnderDoor = ConcurrentHashMap<String, Boolean>()

    @Volatile var paymentTypesUp = true

    val defaultPayment = ConcurrentHashMap<String, Pair<Int, String>>()

    val cards = ConcurrentHashMap<String, CopyOnWriteArrayList<BindingsDto>>()

    val yandexPay = ConcurrentHashMap<String, CopyOnWriteArrayList<BindingsDto>>()

    val bindingForms = ConcurrentHashMap<String, Pair<String, Int>>()

    val bindingReturns = ConcurrentHashMap<String, String>()
    private val numbers = AtomicInteger(100000)

    fun of(session: String): List<GatewayOrder> = all.filter { it.session == session }

    internal fun place(session: GatewaySession, lines: Map<String, Int>, total: BigDecimal, intervalId: String?, paymentTypeId: Int): GatewayOrder {
        val number = numbers.incrementAndGet()
        val pickup = session.addressId == null
        val interval = session.intervals(pickup).firstOrNull { it.id == intervalId }
        val storeId = session.store.id
        return GatewayOrder("order-$number", number.toString(), session.token, lines, total, intervalId, paymentTypeId, storeId, pickup, interval)
            .also { all += it }
    }
}

private val ordersOf = Collections.synchronizedMap(WeakHashMap<GatewayServer, GatewayOrders>())

val GatewayServer.orders: GatewayOrders get() = ordersOf.getOrPut(this) { GatewayOrders() }

private val paidOnReceipt = setOf(1)

private const val CARD_ONLINE = 302
private const val SBP = 910
private const val SBER_PAY = 802
private const val YANDEX_PAY = 980

private const val SBER_PAY_MERCHANT = "gateway"

private val paymentTypes = listOf(
    PaymentTypeDto(1, "On receipt", true, "0", "Cash or card on receipt", null),
    PaymentTypeDto(CARD_ONLINE, "Card online", true, "0", "Bank card online", null),
)

private val sbp = PaymentTypeDto(SBP, "SBP", true, "0", "Fast payment system", null)

private val sberPay = PaymentTypeDto(SBER_PAY, "SberPay", true, "0", "SberPay", null)

private val yandexPay = PaymentTypeDto(YANDEX_PAY, "Yandex Pay", true, "0", "Yandex Pay", null)

private val sbpBanks = listOf(
    Triple("First bank", "bank100000000001", "ru.firstbank.app"),
    Triple("Second bank", "bank100000000002", "ru.secondbank.app"),
    Triple("Third bank", "bank100000000003", "ru.thirdbank.app"),
)

private const val INTERVAL_DAYS = 3L
private const val WINDOW_HOURS = 3L

private fun intervals(storeId: Int, from: String, to: String, timeZone: String, price: String): List<DeliveryIntervalDto> {
    val open = LocalTime.parse(from)
    val close = LocalTime.parse(to)
    return (1..INTERVAL_DAYS).flatMap { day ->
        val date = LocalDate.now().plusDays(day)
        (0 until Duration.between(open, close).toHours() step WINDOW_HOURS).map { offset ->
            val start = open.plusHours(offset)
            val end = minOf(start.plusHours(WINDOW_HOURS), close)
            val cutoff = "${date.minusDays(1)} 22:00:00"
            DeliveryIntervalDto(
                id = "$storeId-$date-${start.toString().replace(":", "")}",
                isIncreasedDemand = false,
                alcoholEnabled = true,
                date = date.toString(),
                disabled = false,
                timeFrom = "$start:00",
                timeTo = "$end:00",
                timeZone = timeZone,
                price = BigDecimal(price),
                nextPrice = null,
                basketTotalForNextPrice = null,
                cutoffTime = cutoff,
                editableUntil = cutoff,
                hasClusterOrders = false,
                title = "$start–$end",
            )
        }
    }
}

internal val GatewaySession.store get() = GatewayStores.all.firstOrNull { it.id == storeId } ?: GatewayStores.all.first()

internal fun GatewaySession.intervals(pickup: Boolean): List<DeliveryIntervalDto> = store.intervals(pickup)

internal fun PickupStore.intervals(pickup: Boolean): List<DeliveryIntervalDto> {
    val hours = if (pickup) pickupWindowHours else storeWorkingHours
    return intervals(id, hours.open, hours.close, localTimeZone, if (pickup) "0" else "149")
}

private fun GatewayServer.freeIntervals(session: GatewaySession, pickup: Boolean) =
    session.intervals(pickup).filter { it.id !in orders.fullIntervals }

private fun GatewayServer.nearestFree(session: GatewaySession, id: String?): Pair<DeliveryIntervalDto, DeliveryIntervalDto?>? {
    val intervals = session.intervals(session.addressId == null)
    val selected = intervals.firstOrNull { it.id == id } ?: return null
    return selected to intervals.dropWhile { it.id != id }.firstOrNull { it.id !in orders.fullIntervals }
}

fun GatewayServer.checkoutRoutes() {
    onRest("UserAddressDeliveryIntervalSearchsynced") { call, body ->
        val session = sessions.require(call)
        val pickup = body.text("IntervalType") == "pickup"
        val lists = if (pickup) {
            DeliveryIntervalSyncedBodyResponseDto(deliveryPickupIntervalList = freeIntervals(session, true))
        } else if (session.addressId != null) {
            DeliveryIntervalSyncedBodyResponseDto(deliveryIntervalList = freeIntervals(session, false))
        } else {
            DeliveryIntervalSyncedBodyResponseDto()
        }
        restReply(call, DeliveryIntervalSyncedBodyResponseDto.serializer(), lists)
    }
    on("GET", "/v1/delivery/interval/nearest/{intervalId}") { call ->
        val (selected, nearest) = nearestFree(sessions.require(call), call.param("intervalId"))
            ?: throw GatewayException(404, "interval_not_found", "No interval ${call.param("intervalId")}")
        if (nearest == null) throw GatewayException(404, "interval_not_found", "No free interval from ${selected.id}")
        val start = { interval: DeliveryIntervalDto -> LocalDateTime.parse("${interval.date}T${interval.timeFrom}") }
        val answer = GetDeliveryIntervalNearestResponse(
            selectedInterval = selected.run { IntervalSelectedItem(id, id, price.toInt(), LocalDate.parse(date), timeFrom, timeTo) },
            nearestInterval = nearest.run { IntervalShortItem(id, id, price.toInt(), timeZone, LocalDate.parse(date), timeFrom, timeTo) },
            intervalsInfo = IntervalsInfoItem(Duration.between(start(selected), start(nearest)).toMinutes() / 60f),
        )
        GatewayReply.json(GetDeliveryIntervalNearestResponse.serializer(), answer)
    }
    onRest("PaymentTypeSearch") { call, body ->
        if (!orders.paymentTypesUp) throw GatewayException(503, "SERVICE_UNAVAILABLE", "The payment types service is down")
        val saved = orders.defaultPayment[sessions.require(call).token]
        val cards = cardsOf(call)
        restReply(
            call,
            PaymentTypeSearchResponseBodyDto.serializer(),
            PaymentTypeSearchResponseBodyDto(
                (paymentTypes + listOfNotNull(sbp.takeIf { body.text("SupportSbp") == "true" }, sberPay.takeIf { body.text("SupportTaldaVel") == "true" }) + yandexPay)
                    .map { if (it.id == CARD_ONLINE) it.copy(bindings = cards.toList()) else if (it.id == YANDEX_PAY) it.copy(bindings = yandexPayOf(call)) else it },
                saved?.first ?: 0,
                DefaultPaymentTypeDto(saved?.first?.toString().orEmpty(), saved?.second.orEmpty()),
            ),
        )
    }
    onRest("PaymentTypeSaveDefault") { call, body ->
        val session = sessions.require(call)
        val paymentTypeId = body.paymentTypeId()
        orders.defaultPayment[session.token] = paymentTypeId to body.text("BindingId").orEmpty()
        restReply(call) {}
    }
    on("GET", "/v1/payments/sbp/banks") { _ ->
        val banks = sbpBanks.map { (name, schema, packageName) -> SbpBank(name, "${url}banks/$schema.png", schema, packageName) }
        pagesReply(PaymentsSbpBanksResponse.serializer(), PaymentsSbpBanksResponse(banks.take(2), banks))
    }
    onRest("PaymentBindingRemove") { call, body ->
        val bindingId = body.text("BindingId")
        if (!cardsOf(call).removeIf { it.bindingId == bindingId }) throw GatewayException(404, "binding_not_found", "No card $bindingId")
        restReply(call) {}
    }
    onRest("PaymentBindingAdd") { call, body ->
        val phone = signedIn(call).phone
        val paymentTypeId = body.paymentTypeId().takeIf { it == CARD_ONLINE || it == SBP || it == SBER_PAY || it == YANDEX_PAY }
            ?: throw GatewayException(400, "payment_type_unbindable", "Nothing binds to payment type ${body.text("PaymentTypeId")}")
        val id = UUID.randomUUID().toString()
        orders.bindingForms[id] = phone to paymentTypeId
        body.text("SuccessUrl")?.let { orders.bindingReturns[id] = it }
        restReply(call) {
            put("Success", true)
            put("FormUrl", bindingFormUrl(id))
        }
    }
    onJrpc("PaymentBindingTaldavel") { call, params ->
        val phone = signedIn(call).phone
        val successUrl = params.text("successUrl").orEmpty()
        val id = if (successUrl.startsWith(bindingFormUrl(""))) {
            successUrl.removePrefix(bindingFormUrl(""))
        } else {
            UUID.randomUUID().toString().also { orders.bindingForms[it] = phone to SBER_PAY }
        }
        if (orders.bindingForms[id] != phone to SBER_PAY) {
            throw GatewayException(404, "binding_not_found", "No SberPay binding form ${params.text("successUrl")}")
        }
        GatewayJson.encodeToJsonElement(
            PaymentBindingTaldavelResponseDto.serializer(),
            PaymentBindingTaldavelResponseDto(sbolInvoiceId = id, merchantLogin = SBER_PAY_MERCHANT),
        )
    }
    onRest("CartModify") { call, body ->
        val session = sessions.require(call)
        body.text("DeliveryIntervalId")?.takeIf { it.isNotBlank() }?.let { orders.cartInterval[session.token] = it }
        body.text("DontCallDoor")?.let { orders.cartDontCallDoor[session.token] = it.toBoolean() }
        body.text("LeaveUnderDoor")?.let { orders.cartLeaveUnderDoor[session.token] = it.toBoolean() }
        restReply(call) {}
    }
    onRest("OrderBuyerNoteSaveCart") { call, body ->
        val session = sessions.require(call)
        orders.cartNote[session.token] = body.text("Text").orEmpty()
        restReply(call) {}
    }
    onRest("OrderAdd") { call, body ->
        val session = sessions.require(call)
        val paymentTypeId = body.paymentTypeId()
        val lines = carts.lines(session.token)
        if (lines.isEmpty()) throw GatewayException(409, "order_exception_cart_empty", "The cart is empty")
        val intervalId = body.text("DeliveryIntervalId")?.takeIf { it.isNotBlank() } ?: orders.cartInterval[session.token]
        if (intervalId != null && intervalId in orders.fullIntervals) {
            nearestFree(session, intervalId)?.second?.let { orders.cartInterval[session.token] = it.id }
            return@onRest restReply(call, RestRefusal("TmsIntervalUnavailableException", "Interval $intervalId is no longer free"))
        }
        val card = cardOf(call, body.text("PaymentBindingId"))
        val order = orders.place(session, lines, cartTotal(session.token, total(lines)), intervalId, paymentTypeId)
        order.buyerNote = orders.cartNote.remove(session.token)
        order.card = card
        order.address = accounts.userOf(session.token)?.let { addresses.of(it.phone) }?.firstOrNull { it.id == session.addressId?.toString() }
        order.dontCallDoor = orders.cartDontCallDoor.remove(session.token)
        order.leaveUnderDoor = orders.cartLeaveUnderDoor.remove(session.token)
        carts.clear(session.token)
        order.promocode = carts.promocodes.remove(session.token)
        points.applied.remove(session.token)?.let { order.points = it; loyalty.of(signedIn(call).phone).move(OperationType.PAYMENT, -it.toDouble(), "Order ${order.number}", order) }
        val key = UUID.randomUUID().toString()
        orders.pending[key] = order
        restReply(call, OrderAddResponseBodyDto.serializer(), OrderAddResponseBodyDto(key))
    }
    onRest("ResponseLookup") { call, body ->
        sessions.require(call)
        val order = body.text("PendingRequestKey")?.let { orders.pending.remove(it) }
            ?: throw GatewayException(404, "pending_request_not_found", "No such pending request")
        restReply(call) {
            putJsonObject("Response") {
                putJsonObject("Head") {
                    put("Method", "OrderAdd")
                    put("RequestId", order.id)
                    put("Status", "success")
                }
                putJsonObject("Body") {
                    putJsonArray("OrderList") {
                        addJsonObject {
                            put("PaymentStatusCode", if (order.status == "unpaid") 0 else null)
                            put("PaymentUrl", paymentFormUrl(order))
                            put("Id", order.id)
                            put("PaySum", order.paySum.toPlainString())
                            put("DeliveryIsNewInterval", "0")
                        }
                    }
                }
            }
        }
    }
    onRest("OrderModify") { call, body ->
        unpaidOrderOf(call, body.text("Id")).paymentTypeId = body.paymentTypeId()
        restReply(call) {}
    }
    on("GET", "/v1/order/{orderId}/payments") { call ->
        val order = orderOf(call, call.param("orderId"))
        val types = paymentTypes.takeIf { order.payable }.orEmpty()
        val cards = cardsOf(call).map { OrderPaymentsBinding(it.bindingId, it.maskedPan, it.paymentSystem.name.lowercase(), it.bankName) }
        val ordered = order.paymentTypeId to order.card?.bindingId.orEmpty()
        val (userTypeId, userBindingId) = orders.defaultPayment[order.session] ?: ordered
        GatewayReply.json(
            OrderPayments.serializer(),
            OrderPayments(
                types.map { AvailablePaymentType(it.id, it.name, pendingBinding = false) },
                types.filter { it.id == CARD_ONLINE }.map { AvailableBindingsByType(it.id, cards) },
                OrderPaymentType(ordered.first, ordered.second),
                UserPaymentType(userTypeId, userBindingId),
            ),
        )
    }
    onRest("OrderPaymentTypeChange") { call, body ->
        val order = unpaidOrderOf(call, body.text("OrderId"))
        order.paymentTypeId = body.paymentTypeId()
        order.card = cardOf(call, body.text("PaymentBindingId"))
        restReply(call) {}
    }
    on("PUT", "/v1/order/payment/type") { call ->
        val request = call.body(PaymentTypeChangeRequest.serializer())
        val order = orderOf(call, request.orderId).takeIf { it.payable }
            ?: throw GatewayException(409, "order_payment_not_changeable", "Order ${request.orderId} can no longer be paid")
        val paymentTypeId = paymentTypeIdOf(request.paymentTypeId.toString())
        order.card = cardOf(call, request.paymentBindingId)
        order.paymentTypeId = paymentTypeId
        order.status = if (paymentTypeId in paidOnReceipt) "created" else "unpaid"
        GatewayReply.json(PaymentTypeChangeResponse.serializer(), PaymentTypeChangeResponse(order.id, paymentFormUrl(order)))
    }
}

private val GatewayOrder.payable get() = status != "cancelled" && status != "delivered"

private fun GatewayServer.unpaidOrderOf(call: GatewayCall, id: String?): GatewayOrder =
    orderOf(call, id).takeIf { it.status == "unpaid" }
        ?: throw GatewayException(409, "order_payment_not_changeable", "Order $id is not awaiting payment")

private fun GatewayServer.cardOf(call: GatewayCall, bindingId: String?): BindingsDto? =
    bindingId?.takeIf { it.isNotBlank() }?.let { id ->
        cardsOf(call).firstOrNull { it.bindingId == id } ?: throw GatewayException(404, "binding_not_found", "No card $id")
    }

private fun GatewayServer.cardsOf(call: GatewayCall): MutableList<BindingsDto> =
    accounts.userOf(sessions.require(call).token)?.let { orders.cards.getOrPut(it.phone) { CopyOnWriteArrayList() } } ?: mutableListOf()

private fun GatewayServer.yandexPayOf(call: GatewayCall): List<BindingsDto> =
    accounts.userOf(sessions.require(call).token)?.let { orders.yandexPay[it.phone] }.orEmpty()

private fun JsonObject.paymentTypeId(): Int = paymentTypeIdOf(text("PaymentTypeId"))

private fun paymentTypeIdOf(id: String?): Int = id?.toIntOrNull()?.takeIf { typeId -> (paymentTypes + sbp + sberPay + yandexPay).any { it.id == typeId } }
    ?: throw GatewayException(400, "payment_type_unknown", "No payment type $id")

internal fun JsonObject.text(name: String): String? = get(name)?.takeIf { it !is JsonNull }?.jsonPrimitive?.content

internal fun <T> restReply(call: GatewayCall, serializer: KSerializer<T>, body: T) =
    restReply(call) { GatewayJson.encodeToJsonElement(serializer, body).jsonObject.forEach { (key, value) -> put(key, value) } }
