/*
 * Part of the gateway server stand-in (GatewayServer): the calls of a shared cart: sharing the goods of a cart
 * as a link, and reading the goods a link shares.
 */
package gateway.server

import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.builtins.ListSerializer
import org.openapitools.client.models.ShareCartItem
import org.openapitools.client.models.ShareCartResponse
import org.openapitools.client.models.SharedCartItem

class GatewayShares {
    val all = ConcurrentHashMap<String, Map<String, Int>>()
}

private val sharesOf = Collections.synchronizedMap(WeakHashMap<GatewayServer, GatewayShares>())

val GatewayServer.shares: GatewayShares get() = sharesOf.getOrPut(this) { GatewayShares() }

private fun shareLink(shareId: String) = "marketapp://basket?share_id=$shareId"

fun GatewayServer.shareRoutes() {
    on("POST", "/v1/share/cart") { call ->
        sessions.require(call)
        val lines = call.body(ListSerializer(ShareCartItem.serializer())).associate { it.sku.trimStart('0') to it.quantity }
        val unknown = lines.keys.filter { GatewayCatalog.goods(it) == null }
        if (unknown.isNotEmpty()) throw GatewayException(400, "goods_not_found", "No goods ${unknown.joinToString()}")
        val shareId = UUID.randomUUID().toString()
        shares.all[shareId] = lines
        val notice = "${lines.values.sum()} items in a cart for you"
        GatewayReply.json(ShareCartResponse.serializer(), ShareCartResponse(shareId, shareLink(shareId), notice))
    }
    on("GET", "/v1/share/cart/items/{shareId}") { call ->
        sessions.require(call)
        val lines = shares.all[call.param("shareId")] ?: throw GatewayException(404, "share_not_found", "No shared cart")
        val items = lines.map { (id, quantity) ->
            SharedCartItem(sku = id, name = checkNotNull(GatewayCatalog.goods(id)).name, quantity = quantity, unit = "pcs")
        }
        GatewayReply.json(ListSerializer(SharedCartItem.serializer()), items)
    }
}
