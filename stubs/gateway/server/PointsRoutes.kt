/*
 * Part of the gateway server stand-in (GatewayServer): the calls of loyalty points in the cart: how many of the
 * signed-in user's points the cart may take, applying them to it and taking them off again.
 */
package gateway.server

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

class GatewayPoints {
    @Volatile var up = true
    val applied = ConcurrentHashMap<String, BigDecimal>()
}

private val pointsOf = Collections.synchronizedMap(WeakHashMap<GatewayServer, GatewayPoints>())

val GatewayServer.points: GatewayPoints get() = pointsOf.getOrPut(this) { GatewayPoints() }

internal const val POINTS_PERCENT = 50

private fun GatewayServer.appliablePoints(call: GatewayCall): BigDecimal {
    val card = loyalty.of(signedIn(call).phone)
    val cost = carts.lines(call.session).entries.fold(BigDecimal.ZERO) { sum, (id, qty) ->
        sum + checkNotNull(GatewayCatalog.goods(id)).price * qty.toBigDecimal()
    }
    val share = (cost * POINTS_PERCENT.toBigDecimal()).movePointLeft(2)
    return minOf(card.points.toBigDecimal(), share).setScale(0, RoundingMode.DOWN)
}

private fun GatewayServer.onPointsJrpc(method: String, result: (GatewayCall) -> Map<String, Any>) {
    on("POST", "/jrpc/$method") { call ->
        val answer = result(call)
        GatewayReply.json(
            buildJsonObject {
                putJsonObject("result") {
                    answer.forEach { (key, value) -> if (value is Boolean) put(key, value) else put(key, value.toString()) }
                }
            },
        )
    }
}

fun GatewayServer.pointsRoutes() {
    onPointsJrpc("loyaltyGetAppliablePoints") { call ->
        if (!points.up) throw GatewayException(503, "SERVICE_UNAVAILABLE", "The points service is down")
        val appliable = appliablePoints(call)
        mapOf(
            "appliablePercent" to POINTS_PERCENT,
            "appliablePoints" to appliable,
            "deltaMinimalCost" to 0,
            "isUsePointAccess" to (appliable > BigDecimal.ZERO),
        )
    }
    onPointsJrpc("loyaltyApplyPointsToOrder") { call ->
        val wanted = call.json["params"]?.jsonObject?.get("points")?.jsonPrimitive?.content?.toBigDecimal()
            ?: throw GatewayException(400, "bad_request", "No points")
        if (wanted > appliablePoints(call)) throw GatewayException(409, "points_not_appliable", "Only ${appliablePoints(call)} points apply")
        points.applied[call.session] = wanted.setScale(2)
        emptyMap()
    }
    onPointsJrpc("loyaltyApplyPointsToOrderCancel") { call ->
        signedIn(call)
        points.applied.remove(call.session)
        emptyMap()
    }
}
