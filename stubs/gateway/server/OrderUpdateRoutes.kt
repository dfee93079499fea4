/*
 * Part of the gateway server stand-in (GatewayServer): the calls of editing a placed order's goods: the cart filled
 * from the order for its update holds the goods and the order's promo code (the order shows as updating until the
 * update or the cart's clearing), the limits of the update are counted from it, and the update puts the cart's goods
 * in the order, whose total keeps the promo code and points it was placed with.
 */
package gateway.server

import com.torletor.platform.cart.android.dto.edit.order.OrderUpdateGetLimitResponseDto
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.buildJsonObject

private const val MAX_ITEM_COUNT = 100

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

fun GatewayServer.orderUpdateRoutes() {
    onJrpc("orderUpdateGetLimit") { call, _ ->
        if (!orderUpdates.up) throw GatewayException(503, "SERVICE_UNAVAILABLE", "The order update service is down")
        val (session, _) = updating(call)
        val itemCount = carts.lines(session).values.sum()
        GatewayJson.encodeToJsonElement(
            OrderUpdateGetLimitResponseDto.serializer(),
            OrderUpdateGetLimitResponseDto(MAX_ITEM_COUNT.toString(), itemCount.toString(), null, null, null),
        )
    }
    onJrpc("orderUpdateItems") { call, _ ->
        val (session, order) = updating(call)
        val lines = carts.lines(session)
        if (lines.values.sum() > MAX_ITEM_COUNT) throw GatewayException(409, "order_limit_exceeded", "More than $MAX_ITEM_COUNT goods")
        order.lines = lines
        order.total = total(lines).let { it - promocodeDiscount(order.promocode, it) - order.points }
        orderUpdates.updating.remove(session)
        buildJsonObject {}
    }
}
