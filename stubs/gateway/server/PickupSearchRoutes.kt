/*
 * Part of the gateway server stand-in (GatewayServer): the calls of the map of receive methods: the regions the
 * stores stand in, and the pickup stores a session may choose from, less all of them when the goods asked about
 * are out of stock.
 */
package gateway.server

import com.gateway.api.v1.PickupStoresSearchRequest
import com.gateway.api.v1.PickupStoresSearchResponse
import com.gateway.api.v1.Region
import com.gateway.api.v1.RegionListResponse

fun GatewayServer.pickupSearchRoutes() {
    on("GET", "/v1/regions") {
        val regions = GatewayStores.all.groupBy { it.regionId }.map { (id, stores) ->
            Region(
                id = id,
                name = "Region $id",
                slug = "region-$id",
                centerLat = stores.map { it.coordinates.latitude }.average().toString(),
                centerLng = stores.map { it.coordinates.longitude }.average().toString(),
                isDefault = id == GatewayStores.all.first().regionId,
                mainDomain = id == GatewayStores.all.first().regionId,
            )
        }
        GatewayReply.json(RegionListResponse.serializer(), RegionListResponse(regions))
    }
    on("POST", "/v1/stores/pickup/search") { call ->
        val session = sessions.require(call)
        val itemId = call.body(PickupStoresSearchRequest.serializer()).itemId
        val inStock = itemId == null || (GatewayCatalog.goods(itemId.toString())?.stock ?: 0) > 0
        val stores = if (inStock) GatewayStores.all.map { it.copy(selected = it.id == session.storeId) } else emptyList()
        GatewayReply.json(PickupStoresSearchResponse.serializer(), PickupStoresSearchResponse(stores))
    }
}
