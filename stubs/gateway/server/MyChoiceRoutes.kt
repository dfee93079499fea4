/*
 * Part of the gateway server stand-in (GatewayServer): the calls of the signed-in user's goods lists, their favourite
 * goods and the goods bought in their orders not cancelled, each found by the query, category and filters sent, sorted and
 * paged as asked, with the categories of the goods the query finds and the filters of those in the category.
 */
package gateway.server

import kotlinx.serialization.json.Json
import org.openapitools.client.infrastructure.Serializer
import org.openapitools.client.models.CatalogItemsFavoritesRequest
import org.openapitools.client.models.CatalogItemsFavoritesResponse

private val listJson = Json(Serializer.kotlinxSerializationJson) { encodeDefaults = true }

private fun GatewayServer.goodsList(user: GatewayUser, goods: List<GatewayGoods>, request: CatalogItemsFavoritesRequest): GatewayReply {
    val (categoryId, filters, sort, limit, offset, query) = request
    val asked = goods.filter { query.isNullOrBlank() || it.name.contains(query, ignoreCase = true) }
    val listed = asked.filter { categoryId == null || it in GatewayCatalog.goodsIn(categoryId) }
    val found = listed.filter { it.passes(filters) }.sortedAs(sort)
    val page = found.drop(offset ?: 0).let { if (limit == null) it else it.take(limit) }
    val categories = asked.map { it.categoryId }.distinct().mapNotNull { id -> GatewayCatalog.categories.firstOrNull { it.id == id }?.toDto() }
    val list = CatalogItemsFavoritesResponse(page.map { it.toItem(this, user) }, found.size, categories, listed.filtersOf(filters))
    return GatewayReply(200, listJson.encodeToString(CatalogItemsFavoritesResponse.serializer(), list))
}

fun GatewayServer.myChoiceRoutes() {
    on("POST", "/v1/catalog/items/favorites") { call ->
        val user = signedIn(call)
        val request = call.body(CatalogItemsFavoritesRequest.serializer())
        val goods = favorites.of(user.phone).mapNotNull(GatewayCatalog::goods).sortedBy { it.id }
        goodsList(user, goods, request)
    }
    on("POST", "/v1/catalog/items/purchases") { call ->
        val user = signedIn(call)
        val request = call.body(CatalogItemsFavoritesRequest.serializer())
        val bought = ordersBoughtBy(user).flatMap { it.lines.keys }.distinct()
        goodsList(user, bought.mapNotNull(GatewayCatalog::goods), request)
    }
}
