/*
 * Part of the gateway server stand-in (GatewayServer): the CMS places, the slots of the catalogue,
 * listing, search and goods screens that the app asks to fill with blocks. The first place asked for
 * holds a goods carousel: for a category, its goods in stock; for a search, the goods in stock whose
 * names hold the search text, linked to the category's listing or the search. The card's place under the bonus game holds the personal promotions (PersonalPromoRoutes);
 * the other places, and those asked for with neither, stay empty.
 */
package gateway.server

import org.openapitools.client.models.GoodsTypeWidget
import org.openapitools.client.models.PlaceWithWidget
import org.openapitools.client.models.PlacesWidgetsRequest
import org.openapitools.client.models.PlacesWidgetsResponse
import org.openapitools.client.models.WidgetContent
import org.openapitools.client.models.WidgetTypeId

private const val CATEGORY_PLACE_RELATION_BASE = 300
private const val SEARCH_PLACE_RELATION = 400

private fun GatewayServer.placeCarousel(request: PlacesWidgetsRequest, user: GatewayUser?): GoodsTypeWidget? {
    val category = GatewayCatalog.categories.firstOrNull { it.id.toString() == request.categoryId }
    val search = request.searchToken?.takeIf { it.isNotBlank() }
    val (relationId, title, goods) = when {
        category != null -> Triple(CATEGORY_PLACE_RELATION_BASE + category.id, category.name, GatewayCatalog.goodsIn(category.id))
        search != null -> Triple(SEARCH_PLACE_RELATION, search, GatewayCatalog.search(search))
        else -> return null
    }
    val inStock = goods.filter { it.stock > 0 }.takeIf { it.isNotEmpty() } ?: return null
    return GoodsTypeWidget(
        relationId = relationId.toLong(),
        name = title,
        actionId = 0,
        actionLink = if (category != null) "marketapp://catalog/${category.name.lowercase()}-${category.id}" else "marketapp://search/$search",
        title = title,
        images = emptyList(),
        goods = inStock.map { it.toCmsGoods(this, user) },
        markingToken = "",
        markingAdvertiser = "",
        showOnlyPromoGoods = false,
        color = "",
    )
}

fun GatewayServer.placesRoutes() {
    on("POST", "/v1/pages/places/widgets") { call ->
        val request = call.body(PlacesWidgetsRequest.serializer())
        val carousel = placeCarousel(request, accounts.userOf(sessions.of(call)?.token))
        val placeId = request.placeIds.firstOrNull()
        val places = if (carousel == null || placeId == null) {
            emptyList()
        } else {
            listOf(PlaceWithWidget(placeId, carousel.relationId, WidgetTypeId._3, WidgetContent(goodsWidget = carousel)))
        } + listOfNotNull(personalPromoPlace(request.placeIds), couponsPlace(request.placeIds))
        pagesReply(PlacesWidgetsResponse.serializer(), PlacesWidgetsResponse(places))
    }
}
