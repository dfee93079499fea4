/*
 * Part of the gateway server stand-in (GatewayServer): the calls of combos: the combo listing page (a CMS page of
 * type 10 holding a carousel of the combos), each combo's page (type 11, its goods block) and the combos' goods and prices, each combo's cost its goods' catalogue
 * prices less its discount. A combo is a plain record of GatewayCombos.
 */
package gateway.server

import org.openapitools.client.infrastructure.Serializer
import org.openapitools.client.models.CatalogComboResponse
import org.openapitools.client.models.CatalogCombosRequest
import org.openapitools.client.models.CatalogCombosResponse
import org.openapitools.client.models.ComboCarouselTypeWidget
import org.openapitools.client.models.ComboCarouselTypeWidgetItem
import org.openapitools.client.models.ComboGoodsTypeWidget
import org.openapitools.client.models.Widget
import org.openapitools.client.models.WidgetListItem
import org.openapitools.client.models.WidgetTypeId
import org.openapitools.client.models.WidgetsResponse

data class GatewayCombo(val id: Long, val title: String, val goodsIds: List<String>, val discountPercent: Int)

object GatewayCombos {
    const val PAGE_ID = 5

    val all = listOf(
        GatewayCombo(51, "Cheese board", listOf("1101", "1102"), 10),
        GatewayCombo(52, "Breakfast", listOf("1001", "2001"), 20),
    )

    fun of(id: Long): GatewayCombo? = all.firstOrNull { it.id == id }
}

private const val COMBO_PAGE_TYPE = 10
private const val COMBO_DETAILS_PAGE_TYPE = 11
internal const val COMBO_CAROUSEL_RELATION = 400
private const val COMBO_GOODS_RELATION_BASE = 500

internal fun comboCarousel() = Widget(
    typeId = WidgetTypeId._25,
    comboCarouselWidget = ComboCarouselTypeWidget(
        relationId = COMBO_CAROUSEL_RELATION.toLong(),
        name = "Combos",
        title = "Combos",
        color = "",
        combos = GatewayCombos.all.map { combo ->
            ComboCarouselTypeWidgetItem(combo.id, combo.title, "${combo.discountPercent}% off together", "https://img.example/combo/${combo.id}.png", combo.goodsIds.map { it.toLong() })
        },
        link = "marketapp://combos/${GatewayCombos.PAGE_ID}",
    ),
)

fun GatewayServer.combosRoutes() {
    on("GET", "/v1/pages/types/$COMBO_PAGE_TYPE/page/{pageId}/widgets") { call ->
        if (call.param("pageId") != GatewayCombos.PAGE_ID.toString()) throw GatewayException(404, "NOT_FOUND", "No such page ${call.param("pageId")}")
        pagesReply(
            WidgetsResponse.serializer(),
            WidgetsResponse(listOf(WidgetListItem(COMBO_CAROUSEL_RELATION.toLong(), WidgetTypeId._25)), listOf(comboCarousel()), "Combos"),
        )
    }
    on("GET", "/v1/pages/types/$COMBO_DETAILS_PAGE_TYPE/page/{pageId}/widgets") { call ->
        val combo = call.param("pageId").toLongOrNull()?.let(GatewayCombos::of)
            ?: throw GatewayException(404, "NOT_FOUND", "No such combo ${call.param("pageId")}")
        val relationId = (COMBO_GOODS_RELATION_BASE + combo.id)
        val goods = Widget(
            typeId = WidgetTypeId._26,
            comboGoodsWidget = ComboGoodsTypeWidget(relationId, combo.title, combo.id, combo.goodsIds.map { it.toLong() }),
        )
        pagesReply(WidgetsResponse.serializer(), WidgetsResponse(listOf(WidgetListItem(relationId, WidgetTypeId._26)), listOf(goods), combo.title))
    }
    on("POST", "/v1/catalog/combos") { call ->
        val request = Serializer.kotlinxSerializationJson.decodeFromString(CatalogCombosRequest.serializer(), call.body)
        val asked = request.combos.drop(request.offset ?: 0).take(request.limit ?: request.combos.size)
        val combos = asked.mapNotNull { wanted ->
            val combo = GatewayCombos.of(wanted.comboId) ?: return@mapNotNull null
            val goods = wanted.comboGoods.mapNotNull { GatewayCatalog.goods(it.toString()) }
            val regular = goods.sumOf { it.price.movePointRight(2).toInt() }
            CatalogComboResponse(combo.id, goods.map { it.toItem(this, accounts.userOf(sessions.of(call)?.token)) }, regular, regular * (100 - combo.discountPercent) / 100, "-${combo.discountPercent}%")
        }
        pagesReply(CatalogCombosResponse.serializer(), CatalogCombosResponse(combos))
    }
}
