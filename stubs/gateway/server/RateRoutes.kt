/*
 * Part of the gateway server stand-in (GatewayServer): the calls of rating a placed order: what the buyer may say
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

/** A buyer's rating of an order: the stars, the comment and the options chosen, by their id. */
class GatewayRating(val stars: Int, val comment: String, val options: Map<String, String>)

/** The ratings by order id; an order is rated once. */
class GatewayRatings {
    val byOrder = ConcurrentHashMap<String, GatewayRating>()
}

private val ratingsOf = Collections.synchronizedMap(WeakHashMap<GatewayServer, GatewayRatings>())

val GatewayServer.ratings: GatewayRatings get() = ratingsOf.getOrPut(this) { GatewayRatings() }

/** What a buyer may say could be better in an order. */
private val feedbackOptions = listOf("1" to "Slow delivery", "2" to "Goods were damaged", "3" to "Wrong goods")

/** The order [id] placed in the calling session. */
private fun GatewayServer.ratedOrder(call: GatewayCall, id: String?): GatewayOrder =
    orders.of(sessions.require(call).token).firstOrNull { it.id == id }
        ?: throw GatewayException(404, "order_not_found", "No order $id")

fun GatewayServer.rateRoutes() {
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
        ratings.byOrder[order.id] = GatewayRating(stars, params.text("comment").orEmpty(), chosen)
        buildJsonArray {}
    }
}
