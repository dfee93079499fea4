/*
 * Part of the gateway server stand-in (GatewayServer): the store a session shops in (with the address it delivers to
 * and the delivery zones that lie there, marked selected), the stores nearest a point, each with its distance from
 * it in metres, nearest first, computed from the stores the server knows (GatewayStores), and the store detected for
 * a session: the nearest to the point it last asked about.
 */
package gateway.server

import com.gateway.api.v1.Autodetection
import com.gateway.api.v1.Hub
import com.gateway.api.v1.MainStoreResponse
import com.gateway.api.v1.NearestHubResponse
import com.gateway.api.v1.PickupStore
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

private const val EARTH_RADIUS_METRES = 6_371_000.0

internal fun metresBetween(latitude: Double, longitude: Double, otherLatitude: Double, otherLongitude: Double): Double {
    val dLatitude = Math.toRadians(otherLatitude - latitude)
    val dLongitude = Math.toRadians(otherLongitude - longitude)
    val a = sin(dLatitude / 2).pow(2) +
        cos(Math.toRadians(latitude)) * cos(Math.toRadians(otherLatitude)) * sin(dLongitude / 2).pow(2)
    return 2 * EARTH_RADIUS_METRES * asin(sqrt(a))
}

private fun PickupStore.metresFrom(latitude: Double, longitude: Double): Int =
    metresBetween(latitude, longitude, coordinates.latitude, coordinates.longitude).toInt()

private fun PickupStore.toHub(distance: Int) = Hub(
    id = id,
    aliasId = alias.toInt(),
    name = title,
    shopType = marketType,
    address = addressShort,
    city = addressFull.substringBefore(',', ""),
    timezone = localTimeZone,
    distance = distance,
    storeWorkingHours = storeWorkingHours,
    pickupWindowHours = pickupWindowHours,
    pickupEnable = "PICKUP" in features,
)

fun GatewayServer.nearestHubRoutes() {
    on("GET", "/v1/stores/main") { call ->
        val session = sessions.require(call)
        val address = deliveryAddresses(session).firstOrNull { it.selected }
        val zones = address?.let { deliveryZonesAt(it.yandexLatitude.toDouble(), it.yandexLongitude.toDouble(), chosen = true) }.orEmpty()
        GatewayReply.json(MainStoreResponse.serializer(), MainStoreResponse(session.addressId != null, zones, session.store, address))
    }
    on("GET", "/v1/stores/nearest/hub") { call ->
        val latitude = call.query["latitude"]?.toDoubleOrNull()
        val longitude = call.query["longitude"]?.toDoubleOrNull()
        if (latitude == null || longitude == null) throw GatewayException(400, "bad_request", "No latitude or longitude")
        sessions.of(call)?.point = latitude to longitude
        val hubs = GatewayStores.all.map { it to it.metresFrom(latitude, longitude) }.sortedBy { it.second }
        GatewayReply.json(NearestHubResponse.serializer(), NearestHubResponse(hubs.map { (store, distance) -> store.toHub(distance) }))
    }
    on("GET", "/v1/stores/autodetection") { call ->
        val store = sessions.require(call).point?.let { (latitude, longitude) -> GatewayStores.all.minByOrNull { it.metresFrom(latitude, longitude) } }
        GatewayReply.json(Autodetection.serializer(), Autodetection(store?.id, store?.alias))
    }
}
