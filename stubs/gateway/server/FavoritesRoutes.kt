/*
 * Part of the gateway server stand-in (GatewayServer): the calls of the signed-in user's favourite goods: adding
 * and removing one; the goods details and lists of goods tell the caller whether they are among them.
 */
package gateway.server

import com.gateway.api.v1.CatalogItemsFavoritesAddRequest
import com.gateway.api.v1.CatalogItemsFavoritesAddResponse
import com.gateway.api.v1.CatalogItemsFavoritesDeleteResponse
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap

class GatewayFavorites {
    private val byPhone = ConcurrentHashMap<String, MutableSet<String>>()

    fun of(phone: String): MutableSet<String> = byPhone.getOrPut(phone) { ConcurrentHashMap.newKeySet() }
}

private val favoritesOf = Collections.synchronizedMap(WeakHashMap<GatewayServer, GatewayFavorites>())

val GatewayServer.favorites: GatewayFavorites get() = favoritesOf.getOrPut(this) { GatewayFavorites() }

fun GatewayServer.favoritesRoutes() {
    on("POST", "/v1/catalog/items/favorites/add") { call ->
        val id = call.body(CatalogItemsFavoritesAddRequest.serializer()).itemId.toString()
        val known = GatewayCatalog.goods(id) != null
        if (known) favorites.of(signedIn(call).phone) += id
        GatewayReply.json(CatalogItemsFavoritesAddResponse.serializer(), CatalogItemsFavoritesAddResponse(known))
    }
    on("POST", "/v1/catalog/items/favorites/delete") { call ->
        val id = call.body(CatalogItemsFavoritesAddRequest.serializer()).itemId.toString()
        val removed = favorites.of(signedIn(call).phone).remove(id)
        GatewayReply.json(CatalogItemsFavoritesDeleteResponse.serializer(), CatalogItemsFavoritesDeleteResponse(removed))
    }
}
