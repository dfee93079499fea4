/*
 * Part of the gateway server stand-in (GatewayServer): the calls of editing a placed order's goods: the cart filled
 * from the order for its update holds the goods and the order's promo code (the order shows as updating until the
 * update or the cart's clearing), the limits of the update are counted from it, and the update puts the cart's goods
 * in the order, whose total keeps the promo code and points it was placed with. The order's build starts as its interval
 * does: the limits tell the time left until then, and after it both calls are refused as the order no longer editable.
 */
package gateway.server

import com.torletor.platform.cart.android.dto.edit.order.OrderUpdateGetLimitResponseDto
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

private const val MAX_ITEM_COUNT = 100

private val buildTime = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")

class GatewayOrderUpdates {
    @Volatile var up = true
    val updating = ConcurrentHashMap<String, GatewayOrder>()
}

private val orderUpdatesOf = Collections.synchronizedMap(WeakHashMap<GatewayServer, GatewayOrderUpdates>())

val GatewayServer.orderUpdates: GatewayOrderUpdates get() = orderUpdatesOf.getOrPut(this) { GatewayOrderUpdates() }

private fun GatewayServer.updating(call: GatewayCall): Pair<String, GatewayOrder> {
    val session = sessions.require(call).token
    val order = orderUpdates.updating[session] ?: throw GatewayException(409, "order_not_updating", "No order is being updated")
    return session to order
}

private fun GatewayOrder.buildStart(): ZonedDateTime =
    window().let { ZonedDateTime.of(LocalDate.parse(it.date), LocalTime.parse(it.timeFrom), ZoneId.of(it.timeZone)) }

private fun GatewayServer.onUpdateJrpc(method: String, answer: (session: String, order: GatewayOrder) -> JsonElement) {
    on("POST", "/jrpc/$method") { call ->
        val (session, order) = updating(call)
        if (ZonedDateTime.now().isBefore(order.buildStart())) {
            GatewayReply.json(buildJsonObject { put("result", answer(session, order)) })
        } else {
            val refusal = buildJsonObject { put("message", "The build of order ${order.id} has started"); put("class", "OrderEditForbiddenException") }
            GatewayReply.json(buildJsonObject { put("error", refusal) }, 409)
        }
    }
}

fun GatewayServer.orderUpdateRoutes() {
    onUpdateJrpc("orderUpdateGetLimit") { session, order ->
        if (!orderUpdates.up) throw GatewayException(503, "SERVICE_UNAVAILABLE", "The order update service is down")
        val itemCount = carts.lines(session).values.sum()
        GatewayJson.encodeToJsonElement(
            OrderUpdateGetLimitResponseDto.serializer(),
            OrderUpdateGetLimitResponseDto(MAX_ITEM_COUNT.toString(), itemCount.toString(), null, null, order.buildStart().format(buildTime)),
        )
    }
    onUpdateJrpc("orderUpdateItems") { session, order ->
        val lines = carts.lines(session)
        if (lines.values.sum() > MAX_ITEM_COUNT) throw GatewayException(409, "order_limit_exceeded", "More than $MAX_ITEM_COUNT goods")
        order.lines = lines
        order.total = total(lines).let { it - promocodeDiscount(order.promocode, it) - order.points }
        orderUpdates.updating.remove(session)
        buildJsonObject {}
    }
}
