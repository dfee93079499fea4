/*
 * Part of the gateway server stand-in (GatewayServer): the calls of the signed-in user's goods lists, their favourite
 * goods and the goods bought in their orders not cancelled, each found by the query and category sent and paged as asked.
 */
package gateway.server

import com.gateway.api.v1.CatalogItemsFavoritesRequest
import com.gateway.api.v1.CatalogItemsPurchasesRequest
import kotlinx.serialization.json.Json
import org.openapitools.client.infrastructure.Serializer
import org.openapitools.client.models.CatalogFilterResponse
import org.openapitools.client.models.CatalogItemsFavoritesResponse

private val listJson = Json(Serializer.kotlinxSerializationJson) { encodeDefaults = true }

private fun GatewayServer.goodsList(user: GatewayUser, goods: List<GatewayGoods>, query: String?, categoryId: Int?, offset: Int?, limit: Int?): GatewayReply {
    val found = goods
        .filter { query.isNullOrBlank() || it.name.contains(query, ignoreCase = true) }
        .filter { categoryId == null || it in GatewayCatalog.goodsIn(categoryId) }
    val page = found.drop(offset ?: 0).let { if (limit == null) it else it.take(limit) }
    val list = CatalogItemsFavoritesResponse(page.map { it.toItem(this, user) }, found.size, emptyList(), CatalogFilterResponse(emptyList(), emptyList(), emptyList()))
    return GatewayReply(200, listJson.encodeToString(CatalogItemsFavoritesResponse.serializer(), list))
}

fun GatewayServer.myChoiceRoutes() {
    on("POST", "/v1/catalog/items/favorites") { call ->
        val user = signedIn(call)
        val request = call.body(CatalogItemsFavoritesRequest.serializer())
        val goods = favorites.of(user.phone).mapNotNull(GatewayCatalog::goods).sortedBy { it.id }
        goodsList(user, goods, request.query, request.categoryId, request.offset, request.limit)
    }
    on("POST", "/v1/catalog/items/purchases") { call ->
        val user = signedIn(call)
        val request = call.body(CatalogItemsPurchasesRequest.serializer())
        val bought = ordersBoughtBy(user).flatMap { it.lines.keys }.distinct()
        goodsList(user, bought.mapNotNull(GatewayCatalog::goods), request.query, request.categoryId, request.offset, request.limit)
    }
}
