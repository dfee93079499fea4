/*
 * Part of the gateway server stand-in (GatewayServer): the calls of promo actions: the list of the actions running,
 * by page, each marked as its own advertising with its token (as the home banners mark it), and each action's page
 * (its block: a carousel of the goods on promotion that are in stock), and the monolith's search of an action
 * (PromoactionSearch: the action, running this month, with its goods and their categories), which the older action
 * page reads, and each action page's info for its preview: running this month in every store, its name as the header.
 * The page also holds a selection of the action's goods: the collection of its category, which the page's quick
 * filters and sort narrow.
 * An action is a plain record of GatewayActions: its page id, its name and the category whose goods it covers.
 */
package gateway.server

import com.torletor.platform.goods_action.legacy.data.dto.PromoActionSearchResponseDto.PromoActionCategoryDto
import com.torletor.platform.goods_action.legacy.data.dto.PromoActionSearchResponseDto.PromoActionDto
import com.torletor.platform.goods_action.legacy.data.dto.PromoActionSearchResponseDto.PromoActionGoodsDto
import com.torletor.platform.goods_action.legacy.data.dto.PromoActionSearchResponseDto.PromoActionSearchBodyDto
import kotlinx.serialization.json.jsonObject
import java.time.YearMonth
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.serialization.json.jsonPrimitive
import org.openapitools.client.models.GetPageInfoResponse
import org.openapitools.client.models.GoodsTypeWidget
import org.openapitools.client.models.HeaderTypeWidget
import org.openapitools.client.models.Image
import org.openapitools.client.models.ImageWithPlatformFull
import org.openapitools.client.models.PageActionsItem
import org.openapitools.client.models.PageActionsResponse
import org.openapitools.client.models.PageSettings
import org.openapitools.client.models.SelectionGoodsTypeWidget
import org.openapitools.client.models.Widget
import org.openapitools.client.models.WidgetListItem
import org.openapitools.client.models.WidgetTypeId
import org.openapitools.client.models.WidgetsResponse

data class GatewayAction(val pageId: Int, val name: String, val categoryId: Int)

object GatewayActions {
    val all = listOf(
        GatewayAction(7, "Cheese week", 12),
        GatewayAction(8, "Bakery days", 21),
        GatewayAction(9, "Fruit month", 3),
    )

    fun of(pageId: Int): GatewayAction? = all.firstOrNull { it.pageId == pageId }
}

private const val ACTION_PAGE_TYPE = 7

private const val ACTION_RELATION_BASE = 300

private val GatewayAction.image get() = "https://img.example/action/{size}/$pageId.png"

private fun GatewayAction.toItem() = PageActionsItem(
    pageId = pageId.toLong(),
    name = name,
    slug = slug(name),
    slugName = slug(name),
    images = listOf(ImageWithPlatformFull(ImageWithPlatformFull.PlatformId._1, Image(pageId.toLong(), image, 900, 900))),
    markingToken = "erid-$pageId",
    markingAdvertiser = name,
)

private fun GatewayAction.goods(server: GatewayServer, user: GatewayUser?) = Widget(
    typeId = WidgetTypeId._3,
    goodsWidget = GoodsTypeWidget(
        relationId = (ACTION_RELATION_BASE + pageId).toLong(),
        name = name,
        actionId = pageId.toLong(),
        actionLink = "marketapp://action/detail/$pageId",
        title = name,
        images = emptyList(),
        goods = GatewayCatalog.goodsIn(categoryId).filter { it.stock > 0 }.map { it.toCmsGoods(server, user) },
        markingToken = "",
        markingAdvertiser = "",
        showOnlyPromoGoods = true,
        color = "",
    ),
)

private fun GatewayAction.selection() = Widget(
    typeId = WidgetTypeId._18,
    selectionGoodsWidget = SelectionGoodsTypeWidget(
        relationId = (ACTION_RELATION_BASE * 2 + pageId).toLong(),
        name = name,
        selectionId = categoryId.toLong(),
        collectionId = categoryId.toLong(),
        showOnlyPromoGoods = true,
    ),
)

private fun GatewayAction.search(): PromoActionSearchBodyDto {
    val month = YearMonth.now(ZoneOffset.UTC)
    val format = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
    val inStock = GatewayCatalog.goodsIn(categoryId).filter { it.stock > 0 }
    return PromoActionSearchBodyDto(
        promoActionDtoList = listOf(
            PromoActionDto(
                id = pageId.toString(), name = name, start = month.atDay(1).atStartOfDay().format(format),
                finish = month.atEndOfMonth().atTime(23, 59, 59).format(format), rules = "", description = name, image = null,
                bannerImage = image, position = "1", goodsCount = inStock.size, url = "", youtubeUrl = null,
                showParticipateButton = 0, fileRules = null, fileParticipants = null, fileWinners = null, isParticipant = 0,
                hasAlcohol = false, isAllowHomeDelivery = true, showAlcoholNotDelivered = false, isSet = false,
            ),
        ),
        promoactionCategoryList = inStock.groupBy { it.categoryId }.entries.mapIndexed { index, (id, goods) ->
            val category = checkNotNull(GatewayCatalog.category(id))
            PromoActionCategoryDto(
                id.toString(), pageId.toString(), category.parentId ?: 0, category.name, (index + 1).toString(), goods.size,
                hasAlcohol = false, isAllowHomeDelivery = true, showAlcoholNotDelivered = false,
            )
        },
        promoActionGoodsDtoList = inStock.mapIndexed { index, goods ->
            PromoActionGoodsDto(goods.id, pageId.toString(), goods.categoryId.toString(), goods.id, goods.price, (index + 1).toString())
        },
    )
}

fun GatewayServer.actionsRoutes() {
    onRest("PromoactionSearch") { call, body ->
        val id = body["Id"]?.jsonPrimitive?.content?.toIntOrNull()
        val action = id?.let(GatewayActions::of) ?: return@onRest restReply(call, RestRefusal("PromoactionNotFoundException", "No action $id"))
        val found = GatewayJson.encodeToJsonElement(PromoActionSearchBodyDto.serializer(), action.search()).jsonObject
        restReply(call) { found.forEach { (key, value) -> put(key, value) } }
    }
    on("GET", "/v1/pages/actions") { call ->
        val offset = call.query["offset"]?.toIntOrNull() ?: 0
        val limit = call.query["limit"]?.toIntOrNull() ?: GatewayActions.all.size
        val page = GatewayActions.all.drop(offset).take(limit)
        pagesReply(PageActionsResponse.serializer(), PageActionsResponse(GatewayActions.all.size, page.map { it.toItem() }))
    }
    on("GET", "/v1/pages/types/$ACTION_PAGE_TYPE/page/{pageId}/info") { call ->
        val action = call.param("pageId").toIntOrNull()?.let(GatewayActions::of)
            ?: throw GatewayException(404, "NOT_FOUND", "No such page ${call.param("pageId")}")
        val month = YearMonth.now(ZoneOffset.UTC)
        val format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        val header = Widget(WidgetTypeId._17, headerWidget = HeaderTypeWidget((ACTION_RELATION_BASE * 10 + action.pageId).toLong(), action.name, action.name))
        pagesReply(
            GetPageInfoResponse.serializer(),
            GetPageInfoResponse(
                name = action.name,
                pageSettings = PageSettings(
                    activity = true, retailBrands = emptyList(), channels = emptyList(), deliveryTypes = emptyList(), platforms = emptyList(),
                    dateStart = month.atDay(1).atStartOfDay().format(format), dateFinish = month.atEndOfMonth().atTime(23, 59, 59).format(format),
                    storeAlias = GatewayStores.all.map { it.alias.toInt() },
                ),
                items = listOf(WidgetListItem(header.headerWidget!!.relationId, WidgetTypeId._17), WidgetListItem((ACTION_RELATION_BASE + action.pageId).toLong(), WidgetTypeId._3)),
                preload = listOf(header, action.goods(this, accounts.userOf(sessions.of(call)?.token))),
            ),
        )
    }
    on("GET", "/v1/pages/types/$ACTION_PAGE_TYPE/page/{pageId}/widgets") { call ->
        val action = call.param("pageId").toIntOrNull()?.let(GatewayActions::of)
            ?: throw GatewayException(404, "NOT_FOUND", "No such page ${call.param("pageId")}")
        pagesReply(
            WidgetsResponse.serializer(),
            WidgetsResponse(
                listOf(WidgetListItem((ACTION_RELATION_BASE + action.pageId).toLong(), WidgetTypeId._3), WidgetListItem((ACTION_RELATION_BASE * 2 + action.pageId).toLong(), WidgetTypeId._18)),
                listOf(action.goods(this, accounts.userOf(sessions.of(call)?.token)), action.selection()),
                action.name,
            ),
        )
    }
}
