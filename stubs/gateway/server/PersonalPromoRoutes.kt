/*
 * Part of the gateway server stand-in (GatewayServer): the signed-in user's personal promotions. Each promo action
 * of GatewayActions is one, a shop offer running this month on the goods in stock of its category (the offer's own
 * catalogue page, by its content guid), with the discount of its page; the user activates
 * (or turns off) each one for themselves, which the server keeps. The card's CMS place under the bonus game holds
 * the block of all of them, which loads them into the app. A coupon's or scratch card's own page lists the goods
 * in stock of its category the same way.
 */
package gateway.server

import java.time.YearMonth
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import org.openapitools.client.models.ActivatePromotionsRequest
import org.openapitools.client.models.ActivatePromotionsResponse
import org.openapitools.client.models.CatalogItemsResponse
import org.openapitools.client.models.PersonalPromotion
import org.openapitools.client.models.PersonalPromoTypeWidget
import org.openapitools.client.models.PersonalPromotions
import org.openapitools.client.models.PlaceWithWidget
import org.openapitools.client.models.WidgetContent
import org.openapitools.client.models.WidgetTypeId
import org.openapitools.client.models.PromotionActivationResult

class GatewayPersonalPromos {
    private val enabled = ConcurrentHashMap<String, MutableSet<String>>()

    fun of(phone: String): Set<String> = enabled[phone].orEmpty().toSet()

    internal fun set(phone: String, promoId: String, on: Boolean) {
        val ids = enabled.getOrPut(phone) { ConcurrentHashMap.newKeySet() }
        if (on) ids += promoId else ids -= promoId
    }
}

private val personalPromosOf = Collections.synchronizedMap(WeakHashMap<GatewayServer, GatewayPersonalPromos>())

val GatewayServer.personalPromos: GatewayPersonalPromos get() = personalPromosOf.getOrPut(this) { GatewayPersonalPromos() }

private const val personalPromoPlaceId = "92cc7a84-cdfd-45f2-a91d-8028a82da7d5"
private const val personalPromoRelation = 900L

internal fun personalPromoPlace(placeIds: List<String>): PlaceWithWidget? =
    placeIds.firstOrNull { it == personalPromoPlaceId }?.let { placeId ->
        val block = PersonalPromoTypeWidget(personalPromoRelation, "Personal offers", promoType = PersonalPromoTypeWidget.PromoType.ALL)
        PlaceWithWidget(placeId, personalPromoRelation, WidgetTypeId._9, WidgetContent(personalPromoWidget = block))
    }

private val GatewayAction.contentGuid get() = UUID.nameUUIDFromBytes("promo-$pageId".toByteArray()).toString()

private val GatewayAction.goodsInStock get() = GatewayCatalog.goodsIn(categoryId).filter { it.stock > 0 }

private fun GatewayAction.personalPromotion(enabled: Set<String>): PersonalPromotion {
    val month = YearMonth.now(ZoneOffset.UTC)
    val format = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
    val id = pageId.toString()
    return PersonalPromotion(
        id = id,
        contentGuid = contentGuid,
        isSkusAvailable = goodsInStock.isNotEmpty(),
        title = name,
        subtitle = null,
        description = "$name in every store",
        discount = "-${pageId + 3}%",
        image = null,
        backgroundImage = null,
        validityStartDate = month.atDay(1).atStartOfDay().format(format),
        validityEndDate = month.atEndOfMonth().atTime(23, 59, 59).format(format),
        barcodeType = "ean13",
        barcode = "2900000000${pageId.toString().padStart(3, '0')}",
        enabled = id in enabled,
        offerType = "regular",
        rulesFull = "$name: one discount a purchase",
    )
}

fun GatewayServer.personalPromoRoutes() {
    on("GET", "/v1/users/promotions") { call ->
        val enabled = personalPromos.of(signedIn(call).phone)
        val type = call.query["type"] ?: throw GatewayException(400, "bad_request", "No type")
        val promotions = if (type == "all" || type == "pickup") GatewayActions.all.map { it.personalPromotion(enabled) } else emptyList()
        pagesReply(PersonalPromotions.serializer(), PersonalPromotions(promotions))
    }
    on("POST", "/v1/users/promotions/activate") { call ->
        val phone = signedIn(call).phone
        val results = call.body(ActivatePromotionsRequest.serializer()).personalPromoStatuses.map { status ->
            val known = status.promoId.toIntOrNull()?.let { GatewayActions.of(it) } != null
            if (known) personalPromos.set(phone, status.promoId, status.enabled)
            PromotionActivationResult(status.promoId, known)
        }
        pagesReply(ActivatePromotionsResponse.serializer(), ActivatePromotionsResponse(results))
    }
    on("GET", "/v1/catalog/items/epi/{pageId}") { call ->
        val categoryId = GatewayActions.all.firstOrNull { it.contentGuid == call.param("pageId") }?.categoryId
            ?: coupons.categoryOfPage(call.param("pageId"))?.id
            ?: throw GatewayException(404, "NOT_FOUND", "No such promotion page")
        val goods = GatewayCatalog.goodsIn(categoryId).filter { it.stock > 0 }
        val offset = call.query["offset"]?.toIntOrNull() ?: 0
        val limit = call.query["limit"]?.toIntOrNull() ?: goods.size
        pagesReply(CatalogItemsResponse.serializer(), CatalogItemsResponse(goods.drop(offset).take(limit).map { it.toItem(this, accounts.userOf(sessions.of(call)?.token)) }, goods.size))
    }
}
