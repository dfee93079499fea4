/*
 * Part of the gateway server stand-in (GatewayServer): the calls of placed orders: their lookup (with their goods and whether they are rated), search (the history),
 * the intervals an order may move to, their edits (the interval, the flat and entrance of the address, the doorbell and
 * leaving at the door), cancelling and repeating them.
 */
package gateway.server

import com.torletor.platform.cart.android.dto.DeliveryIntervalDto
import com.torletor.platform.cart.android.dto.DeliveryIntervalListForEditDto
import com.torletor.platform.cart.android.dto.DeliveryIntervalListForEditResponseDto
import com.torletor.platform.cart.android.dto.OrderLookupResponseDto.OrderLookupResponseBodyDto
import com.torletor.platform.cart.android.dto.edit.order.OrderEditResponseDto
import com.torletor.platform.cart.android.dto.noproduct.ActionDto
import com.torletor.platform.cart.android.dto.noproduct.NoProductionsResponseDto
import com.torletor.platform.cart.android.dto.order.CreditCardDto
import com.torletor.platform.cart.android.dto.order.OrderDto
import com.torletor.platform.cart.android.dto.order.OrderStateDto
import com.torletor.platform.cart.android.dto.order.OrderStatusDto
import com.torletor.platform.cart.android.dto.order.PrepayChangeOpportunityDto
import com.torletor.platform.cart.android.dto.order.PriceDataDto
import java.math.BigDecimal
import java.time.format.DateTimeFormatter
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.putJsonArray

private fun GatewayOrder.state(): Triple<String, String, String> = when (status) {
    "cancelled" -> Triple("CANCELLED", "Cancelled", "CANCELLED")
    "delivered" -> Triple(if (pickup) "FINISHED_PICKUP" else "DELIVERED", "Delivered", "DELIVERED")
    else -> Triple(if (pickup) "ACCEPTED_PICKUP" else "ACCEPTED_PLANNED", "Accepted", "ACCEPTED")
}

private val created = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

internal fun GatewayOrder.window(): DeliveryIntervalDto =
    interval ?: GatewayStores.all.first { it.id == storeId }.intervals(pickup).let { all -> all.firstOrNull { it.id == intervalId } ?: all.first() }

internal fun GatewayServer.orderDto(order: GatewayOrder): OrderDto {
    val (stateCode, title, statusCode) = order.state()
    val interval = order.interval
    val deliveryPrice = interval?.price ?: BigDecimal.ZERO
    val discount = promocodeDiscount(order.promocode, total(order.lines))
    val saving = saving(order.lines)
    val cancelable = order.status != "cancelled"
    val store = GatewayStores.all.first { it.id == order.storeId }
    val window = order.window()
    return OrderDto(
        priceData = PriceDataDto(order.total, BigDecimal.ZERO, BigDecimal.ZERO, deliveryPrice, order.total + deliveryPrice, null, null),
        baseGoodsCost = order.total,
        cancelable = cancelable,
        created = order.created.format(created),
        deliveryStoreId = store.id.toString(),
        deliveryStoreAlias = store.alias,
        deliveryStoreType = store.storeType,
        deliveryAddress = order.address?.let { listOfNotNull(it.streetTitle, it.houseNumber, it.flatNumber).joinToString(", ") } ?: store.addressFull,
        deliveryAddressId = order.address?.id,
        deliveryDate = window.date,
        deliveryIntervalType = if (order.pickup) "pickup" else "planned",
        deliveryTimeFrom = window.timeFrom,
        deliveryTimeTo = window.timeTo,
        deliveryTimeTitle = window.title,
        deliveryTypeId = if (order.pickup) "2" else "1",
        deliveryPrice = deliveryPrice,
        deliveryIsNewInterval = "0",
        assemblyPrice = BigDecimal.ZERO,
        intervalId = window.id,
        discountValue = discount,
        saving = saving,
        savingLenta = saving + discount,
        goodsCost = order.total,
        goodsCount = order.lines.values.sum(),
        orderItemList = order.lines.map { (id, quantity) ->
            val goods = checkNotNull(GatewayCatalog.goods(id))
            OrderDto.OrderItemDto(
                id = id,
                imageSmallUrl = null,
                name = goods.name,
                quantity = quantity.toBigDecimal(),
                replacementItem = null,
                chips = "",
                price = goods.price,
                priceWeight = null,
                positionValue = goods.price * quantity.toBigDecimal(),
                oldPrice = null,
                oldQuantity = null,
                flagWeightGood = 0,
                isSellersSku = false,
                type = null,
            )
        },
        groupStatus = statusCode,
        id = order.id,
        pavilionId = "",
        pavilionOrderId = order.number,
        noProductActionId = order.noProductActionId,
        checkLink = "",
        paymentCheckLinks = order.paymentCheckLinks,
        refundCheckLinks = emptyList(),
        prepayChangeOpportunity = PrepayChangeOpportunityDto(cancelable, null, false, null),
        orderBuyerNote = order.buyerNote,
        creditCard = order.card?.let { CreditCardDto(it.maskedPan, it.paymentSystem) },
        paymentTypeId = order.paymentTypeId.toString(),
        paymentType = null,
        paymentStatusText = "",
        paymentStatusCode = if (order.status == "unpaid") "0" else "1",
        paymentUrl = "",
        paySum = order.total + deliveryPrice,
        statusCode = statusCode,
        state = OrderStateDto(stateCode, title, title),
        status = OrderStatusDto(statusCode, title),
        totalCost = order.total + deliveryPrice,
        pickerPhone = null,
        pickerName = null,
        courierPhone = null,
        courierName = null,
        totalWeight = null,
        weightGoods = null,
        isOrderUpdating = order in orderUpdates.updating.values,
        isOrderEditable = cancelable,
        loyalty = OrderDto.LoyaltyDto(order.points, BigDecimal.ZERO, "0"),
        feedback = ratings.byOrder.containsKey(order.id),
        tipsSentToCourier = false,
        tipsSentToPicker = false,
        deliveredGoods = order.lines.values.sum(),
        cancellationReasonList = if (cancelable) cancellationReasons else null,
        goodsPriceWithDiscount = order.total + order.points,
        promoCode = order.promocode,
        promoDescription = order.promocode?.let(::promocodeMessage),
        deliveryType = if (order.pickup) "pickup" else "delivery",
        orderPaymentInfo = null,
        canAcceptEarly = null,
        dontCallDoorEditable = cancelable,
        dontCallDoor = order.dontCallDoor,
        leaveUnderDoor = order.leaveUnderDoor,
        leaveUnderDoorDisabledReason = "adult_goods".takeIf { holdsAdultGoods(order.lines) },
    )
}

internal fun GatewayServer.orderOf(call: GatewayCall, id: String?): GatewayOrder {
    val session = sessions.require(call)
    return orders.of(session.token).firstOrNull { it.id == id }
        ?: throw GatewayException(404, "order_not_found", "No order $id")
}

private val cancellationReasons = listOf(
    OrderDto.CancellationReason(1, "Changed my mind", true),
    OrderDto.CancellationReason(2, "Ordered by mistake", false),
    OrderDto.CancellationReason(3, "Delivery is too late", false),
)

private fun cancel(order: GatewayOrder, reasonId: Int?, comment: String?) {
    if (order.status == "cancelled") throw GatewayException(409, "order_not_cancelable", "Order ${order.id} is cancelled already")
    if (cancellationReasons.none { it.id == reasonId }) throw GatewayException(400, "cancellation_reason_unknown", "No reason $reasonId")
    order.cancellationId = reasonId
    order.cancellationComment = comment
    order.status = "cancelled"
}

private val noProductActions = listOf(
    ActionDto("1", "Call me", "The picker calls to agree a replacement"),
    ActionDto("2", "Replace with similar", null),
    ActionDto("3", "Remove the goods", null),
)

internal fun GatewayServer.onJrpc(method: String, answer: (call: GatewayCall, params: JsonObject) -> JsonElement) {
    on("POST", "/jrpc/$method") { call ->
        val result = answer(call, call.json["params"]?.takeIf { it is JsonObject }?.jsonObject ?: JsonObject(emptyMap()))
        GatewayReply.json(buildJsonObject { put("result", result) })
    }
}

fun GatewayServer.orderRoutes() {
    onRest("OrderLookup") { call, body ->
        val order = orderOf(call, body.text("Id"))
        val goods = order.lines.keys.takeIf { body["Return"]?.jsonObject?.text("GoodsItem") == "true" }
        val inCart = carts.lines(call.session)
        restReply(call) {
            putJsonArray("OrderList") { add(GatewayJson.encodeToJsonElement(OrderDto.serializer(), orderDto(order))) }
            put("GoodsItemList", goods?.let { ids -> buildJsonArray { ids.forEach { add(goodsJson(it, inCart[it] ?: 0, call.session)) } } } ?: JsonNull)
        }
    }
    onRest("OrderSearch") { call, body ->
        val pickup = body.text("Type") == "pickup"
        val found = orders.of(sessions.require(call).token).filter { it.pickup == pickup }.reversed()
        val page = found.drop(body.text("Offset")?.toIntOrNull() ?: 0).take(body.text("Count")?.toIntOrNull() ?: found.size)
        restReply(call, OrderLookupResponseBodyDto.serializer(), OrderLookupResponseBodyDto(page.map { orderDto(it) }, null))
    }
    onRest("OrderCancel") { call, body ->
        cancel(orderOf(call, body.text("Id")), body.text("CancellationId")?.toIntOrNull(), body.text("CancellationDescribe"))
        restReply(call) {}
    }
    on("POST", "/v2/orders/{orderId}/cancel") { call ->
        cancel(orderOf(call, call.param("orderId")), call.json.text("cancellationId")?.toIntOrNull(), call.json.text("cancellationDescribe"))
        GatewayReply.json(buildJsonObject {})
    }
    onCartRest("CartFromOrderAdd") { call, body ->
        val order = orderOf(call, body.text("OrderId"))
        if (body.text("ForUpdate") == "true") {
            carts.clear(call.session)
            orderUpdates.updating[call.session] = order
        }
        var lines = carts.lines(call.session)
        order.lines.forEach { (id, quantity) ->
            lines = carts.change(call.session, id) { minOf(it + quantity, checkNotNull(GatewayCatalog.goods(id)).stock) }
        }
        cartItemReply(call, lines)
    }
    onJrpc("noproductactions") { call, _ ->
        sessions.require(call)
        GatewayJson.encodeToJsonElement(NoProductionsResponseDto.serializer(), NoProductionsResponseDto(noProductActions))
    }
    onJrpc("DeliveryIntervalListForEdit") { call, params ->
        val order = orderOf(call, params.text("orderId"))
        val intervals = sessions.require(call).intervals(order.pickup)
        val lists = if (order.pickup) {
            DeliveryIntervalListForEditDto(emptyList(), emptyList(), intervals)
        } else {
            DeliveryIntervalListForEditDto(intervals, emptyList(), emptyList())
        }
        GatewayJson.encodeToJsonElement(DeliveryIntervalListForEditResponseDto.serializer(), DeliveryIntervalListForEditResponseDto(lists))
    }
    onJrpc("OrderEdit") { call, params ->
        val order = orderOf(call, params.text("orderId"))
        if (order.status == "cancelled") throw GatewayException(409, "order_not_editable", "Order ${order.id} is cancelled")
        params.text("buyerNote")?.let { order.buyerNote = it }
        params.text("noProductActionId")?.let { id ->
            order.noProductActionId = noProductActions.firstOrNull { it.id == id }?.id?.toInt()
                ?: throw GatewayException(400, "no_product_action_unknown", "No action $id")
        }
        params.text("deliveryIntervalId")?.let { id ->
            order.interval = sessions.require(call).intervals(order.pickup).firstOrNull { it.id == id }
                ?: throw GatewayException(400, "interval_unknown", "No interval $id")
        }
        params["address"]?.takeIf { it is JsonObject }?.jsonObject?.let { address ->
            val held = order.address ?: throw GatewayException(409, "order_address_not_editable", "Order ${order.id} is picked up")
            order.address = held.copy(
                flatNumber = address.text("flatNumber"),
                flatFloor = address.text("flatFloor"),
                entranceNumber = address.text("entranceNumber"),
                information = address.text("information"),
                isVacationHome = address.text("isPrivateHouse")?.toBoolean(),
                intercom = address.text("intercom"),
            )
        }
        params.text("dontCallDoor")?.let { order.dontCallDoor = it.toBoolean() }
        params.text("leaveUnderDoor")?.let { order.leaveUnderDoor = it.toBoolean() }
        GatewayJson.encodeToJsonElement(OrderEditResponseDto.serializer(), OrderEditResponseDto(orderDto(order)))
    }
}
