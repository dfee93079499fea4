/*
 * Part of the gateway server stand-in (GatewayServer): the calls of pickup points: the stores a session picked up
 * from, a store by its alias, and where in a store its order desk is.
 */
package gateway.server

import com.gateway.api.v1.GetPickupOrderDeskResponse
import com.gateway.api.v1.PickupStore
import com.gateway.api.v1.PickupStoresSearchResponse

private fun store(key: String): PickupStore = GatewayStores.all.firstOrNull { it.alias == key || it.id.toString() == key }
    ?: throw GatewayException(404, "store_not_found", "No store $key")

fun GatewayServer.storeRoutes() {
    on("GET", "/v1/stores/pickup/recent") { call ->
        GatewayReply.json(PickupStoresSearchResponse.serializer(), PickupStoresSearchResponse(GatewayStores.of(sessions.require(call))))
    }
    on("GET", "/v1/stores/alias/{alias}") { call ->
        GatewayReply.json(PickupStore.serializer(), store(call.param("alias")))
    }
    on("GET", "/v1/stores/{storeId}/pickup/order-desk") { call ->
        val store = store(call.param("storeId"))
        GatewayReply.json(
            GetPickupOrderDeskResponse.serializer(),
            GetPickupOrderDeskResponse("The order desk of ${store.title} is at ${store.addressShort}, by the entrance", emptyList()),
        )
    }
}
