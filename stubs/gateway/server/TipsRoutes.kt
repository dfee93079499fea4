/*
 * Part of the gateway server stand-in (GatewayServer): the calls of tips for an order's staff: the picker and the
 * courier of a delivered order, each with the tips page they are paid through.
 */
package gateway.server

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

private fun staff(order: GatewayOrder, role: String): JsonObject? {
    if (order.status != "delivered" || role == "courier" && order.pickup) return null
    val store = GatewayStores.all.first { it.id == order.storeId }
    return buildJsonObject {
        put("phone", "7900${store.id}${if (role == "picker") 1 else 2}")
        put("name", "${role.replaceFirstChar(Char::uppercase)} of ${store.title}")
        put("velrovioLayoutId", "$role-${store.alias}")
    }
}

fun GatewayServer.tipsRoutes() {
    on("POST", "/v1/order/staff") { call ->
        val order = orderOf(call, call.json.text("orderId"))
        GatewayReply.json(
            buildJsonObject {
                staff(order, "picker")?.let { put("picker", it) }
                staff(order, "courier")?.let { put("courier", it) }
            },
        )
    }
}
