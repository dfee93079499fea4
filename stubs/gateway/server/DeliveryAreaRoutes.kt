/*
 * Part of the gateway server stand-in (GatewayServer): the stores' delivery zones, each a square around its store
 * (GatewayStores): the zones a map box shows, and the zone a point lies in; and the buildings of the town
 * (GatewayBuildings), which the map search stand-in (com.yandex.mapkit.search) finds.
 */
package gateway.server

import com.gateway.api.v1.CheckRequest
import com.gateway.api.v1.CheckResponse
import com.gateway.api.v1.DeliveryAreaItem
import com.gateway.api.v1.DeliveryAreaItemPointsInner
import com.gateway.api.v1.DeliveryAreaResponse
import com.gateway.api.v1.PickupStore
import com.gateway.api.v1.Store
import com.gateway.api.v1.Zone

data class GatewayBuilding(val town: String, val street: String, val house: String, val latitude: Double, val longitude: Double)

object GatewayBuildings {
    val all = listOf(
        GatewayBuilding("Moscow", "Lenina street", "5", 55.7558, 37.6173),
        GatewayBuilding("Moscow", "Lenina street", "7", 55.7571, 37.6192),
        GatewayBuilding("Moscow", "Garden street", "3", 55.7532, 37.6150),
        GatewayBuilding("Moscow", "River street", "12", 55.7605, 37.6310),
        GatewayBuilding("Tver", "Sovetskaya street", "1", 56.8587, 35.9176),
    )
}

private const val ZONE_HALF_SIDE = 0.005

private class DeliverySquare(val store: PickupStore) {
    val minLatitude = store.coordinates.latitude - ZONE_HALF_SIDE
    val maxLatitude = store.coordinates.latitude + ZONE_HALF_SIDE
    val minLongitude = store.coordinates.longitude - ZONE_HALF_SIDE
    val maxLongitude = store.coordinates.longitude + ZONE_HALF_SIDE

    fun holds(latitude: Double, longitude: Double) =
        latitude in minLatitude..maxLatitude && longitude in minLongitude..maxLongitude

    fun meets(minLat: Double, maxLat: Double, minLng: Double, maxLng: Double) =
        minLatitude <= maxLat && maxLatitude >= minLat && minLongitude <= maxLng && maxLongitude >= minLng

    fun toArea(): DeliveryAreaItem {
        val id = store.id.toString()
        val corners = listOf(minLatitude to minLongitude, maxLatitude to minLongitude, maxLatitude to maxLongitude, minLatitude to maxLongitude)
        return DeliveryAreaItem(
            id = id,
            color = "#4CAF50",
            fillAlpha = 0.3f,
            strokeAlpha = 1f,
            strokeColor = "#2E7D32",
            areaName = "Delivery from ${store.title}",
            points = corners.mapIndexed { index, (latitude, longitude) -> DeliveryAreaItemPointsInner("$id-$index", id, longitude, latitude) },
            minLng = minLongitude,
            minLat = minLatitude,
            maxLng = maxLongitude,
            maxLat = maxLatitude,
        )
    }

    fun toZone(selected: Boolean) = Zone(
        zoneId = store.id,
        name = "Delivery from ${store.title}",
        description = "Delivery from ${store.title}",
        type = "common",
        time = "120",
        timeDisplay = "2 hours",
        infoModalTitle = "Delivery",
        infoModalText = "Delivery from ${store.title}",
        isActive = true,
        isSelected = selected,
        store = Store(store.id, store.alias),
        icon = "",
        position = 0,
        realTime = "120",
        minOrderAmount = 0.0,
    )
}

private val squares = GatewayStores.all.map(::DeliverySquare)

fun deliveryZonesAt(latitude: Double, longitude: Double, chosen: Boolean = false): List<Zone> =
    squares.filter { it.holds(latitude, longitude) }.map { it.toZone(chosen) }

fun GatewayServer.deliveryAreaRoutes() {
    on("GET", "/v1/delivery/area") { call ->
        val bounds = listOf("minLatitude", "maxLatitude", "minLongitude", "maxLongitude").map {
            call.query[it]?.toDoubleOrNull() ?: throw GatewayException(400, "bad_request", "No $it")
        }
        val areas = squares.filter { it.meets(bounds[0], bounds[1], bounds[2], bounds[3]) }.map { it.toArea() }
        GatewayReply.json(DeliveryAreaResponse.serializer(), DeliveryAreaResponse(areas))
    }
    on("POST", "/v1/users/address/check") { call ->
        val point = call.body(CheckRequest.serializer())
        val zones = deliveryZonesAt(point.latitude, point.longitude)
        GatewayReply.json(CheckResponse.serializer(), CheckResponse(zones, zones.isNotEmpty()))
    }
}
