/*
 * Part of the gateway server stand-in (GatewayServer): the calls of rating a placed order: the delivered orders that
 * wait for a rating, those among the orders asked about (it holds no purchases made in a shop), what the buyer may say
 * could be better, and the rating sent.
 */
package gateway.server

import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.addJsonObject
import org.openapitools.client.models.AskListFeedbackItem
import org.openapitools.client.models.AskListFeedbackResponse
import org.openapitools.client.models.FeedbackOptions
import org.openapitools.client.models.OrderListItem
import org.openapitools.client.models.OrderListItemOrderInfoEx
import org.openapitools.client.models.OrderListItemState
import org.openapitools.client.models.OrderListItemStatus
import org.openapitools.client.models.OrderListResponse

class GatewayRating(val stars: Int, val options: Map<String, String>)

class GatewayRatings {
    val byOrder = ConcurrentHashMap<String, GatewayRating>()
}

private val ratingsOf = Collections.synchronizedMap(WeakHashMap<GatewayServer, GatewayRatings>())

val GatewayServer.ratings: GatewayRatings get() = ratingsOf.getOrPut(this) { GatewayRatings() }

private val feedbackOptions = listOf("1" to "Slow delivery", "2" to "Goods were damaged", "3" to "Wrong goods")

private fun GatewayServer.ratedOrder(call: GatewayCall, id: String?): GatewayOrder =
    orders.of(sessions.require(call).token).firstOrNull { it.id == id }
        ?: throw GatewayException(404, "order_not_found", "No order $id")

private fun GatewayServer.awaitingRating(call: GatewayCall): List<GatewayOrder> =
    orders.of(sessions.require(call).token).filter { it.status == "delivered" && !ratings.byOrder.containsKey(it.id) }.reversed()

private fun GatewayServer.listItem(order: GatewayOrder): OrderListItem {
    val dto = orderDto(order)
    return OrderListItem(
        id = order.id,
        deliveryDate = dto.deliveryDate,
        paySum = dto.paySum.toDouble(),
        goodsCount = dto.goodsCount.toLong(),
        orderItemList = dto.orderItemList.map { OrderListItemOrderInfoEx(id = it.id, name = it.name, price = it.price?.toDouble(), quantity = it.quantity.toDouble()) },
        feedBack = false,
        status = OrderListItemStatus(dto.status.code, dto.status.text),
        state = dto.state?.let { OrderListItemState(it.title, it.code, it.description, it.descriptionQr.orEmpty()) },
        deliveryType = if (order.pickup) OrderListItem.DeliveryType.PICKUP else OrderListItem.DeliveryType.DELIVERY,
    )
}

private fun GatewayServer.askItem(order: GatewayOrder): AskListFeedbackItem {
    val dto = orderDto(order)
    return AskListFeedbackItem(
        purchaseId = order.id,
        type = if (order.pickup) AskListFeedbackItem.Type.PICKUP else AskListFeedbackItem.Type.DELIVERY,
        options = feedbackOptions.map { (id, title) -> FeedbackOptions(id.toInt(), title) },
        channel = AskListFeedbackItem.Channel.B2C,
        date = "${dto.deliveryDate} ${dto.deliveryTimeTo}",
        price = dto.paySum.toDouble(),
        count = dto.goodsCount,
        locationFormat = if (order.pickup) dto.deliveryAddress else null,
    )
}

fun GatewayServer.rateRoutes() {
    on("GET", "/v1/feedback/order/list") { call ->
        pagesReply(OrderListResponse.serializer(), OrderListResponse(awaitingRating(call).map { listItem(it) }))
    }
    on("GET", "/v1/feedback/ask/list") { call ->
        val ids = call.query["purchase_ids"].orEmpty().split(',')
        val asked = when (call.query["purchase_type"]) {
            "delivery", "pickup" -> awaitingRating(call).filter { it.id in ids }
            "shop" -> emptyList()
            else -> throw GatewayException(400, "purchase_type_invalid", "A purchase type is delivery, pickup or shop")
        }
        pagesReply(AskListFeedbackResponse.serializer(), AskListFeedbackResponse(asked.map { askItem(it) }))
    }
    onJrpc("feedbackOptions") { call, params ->
        ratedOrder(call, params.text("orderId"))
        buildJsonObject {
            putJsonArray("options") {
                feedbackOptions.forEach { (id, title) -> addJsonObject { put("id", id); put("title", title) } }
            }
        }
    }
    onJrpc("feedbackSend") { call, params ->
        val order = ratedOrder(call, params.text("orderId"))
        val stars = params.text("rating")?.toIntOrNull()?.takeIf { it in 1..5 }
            ?: throw GatewayException(400, "rating_invalid", "A rating is 1 to 5 stars")
        if (ratings.byOrder.containsKey(order.id)) throw GatewayException(409, "order_already_rated", "Order ${order.id} is rated already")
        val chosen = (params["selectedItems"] as? JsonObject).orEmpty().mapValues { (_, value) -> value.toString().trim('"') }
        if (chosen.keys.any { id -> feedbackOptions.none { it.first == id } }) throw GatewayException(400, "option_unknown", "No such option")
        ratings.byOrder[order.id] = GatewayRating(stars, chosen)
        buildJsonArray {}
    }
}
