/*
 * Part of the gateway server stand-in (GatewayServer): the calls of the cart and its goods.
 */
package gateway.server

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import org.openapitools.client.models.CatalogBadge

class GatewayCarts {
    private val carts = HashMap<String, LinkedHashMap<String, Int>>()

    @Volatile
    var lastSession: String? = null
        internal set

    @Synchronized
    fun lines(session: String): Map<String, Int> = carts[session].orEmpty().toMap()

    @Synchronized
    internal fun change(session: String, goodsId: String, quantity: (Int) -> Int): Map<String, Int> {
        val lines = carts.getOrPut(session) { LinkedHashMap() }
        val goods = GatewayCatalog.goods(goodsId)
            ?: throw RestRefusal("GoodsItemNotFoundException", "No goods $goodsId")
        val wanted = quantity(lines[goodsId] ?: 0)
        if (wanted > goods.stock) {
            throw RestRefusal("GoodsItemQuantityException", "Only ${goods.stock} of ${goods.name} in stock")
        }
        if (wanted > 0) lines[goodsId] = wanted else lines.remove(goodsId)
        return lines.toMap()
    }

    @Synchronized
    internal fun clear(session: String) {
        carts[session]?.clear()
    }

    val promocodes = ConcurrentHashMap<String, String>()

    @Volatile var lookupUp = true

    @Volatile var clearUp = true
}

internal val promocodePercents = mapOf("SAVE10" to 10, "SAVE25" to 25)

internal fun promocodeMessage(code: String) = "Promo code $code takes ${promocodePercents.getValue(code)}% off"

private val cartsOf = Collections.synchronizedMap(WeakHashMap<GatewayServer, GatewayCarts>())

val GatewayServer.carts: GatewayCarts get() = cartsOf.getOrPut(this) { GatewayCarts() }

fun GatewayServer.cartRoutes() {
    onCartRest("CartLookup") { call, _ ->
        if (!carts.lookupUp) throw RestRefusal("ServiceUnavailableException", "The cart lookup service is down")
        val lines = carts.lines(call.session)
        restReply(call) {
            putJsonArray("CartList") { add(cartJson(call.session, lines)) }
            putJsonArray("GoodsItemList") { lines.forEach { (id, qty) -> add(goodsJson(id, qty, call.session)) } }
            putJsonArray("GoodsRecommendationList") {}
            put("GoodsCarouselList", recommendationsJson(lines, call.session))
        }
    }
    onCartRest("CartItemAdd") { call, body ->
        if (sessions.issued.any { it.token == call.session && it.autodetected }) {
            cartItemReply(call, carts.lines(call.session), "CartDeliveryStoreAutodetectionException" to "The store detected for the session is not confirmed yet")
        } else {
            cartItemReply(call, carts.change(call.session, body.goodsId) { it + body.quantity })
        }
    }
    onCartRest("CartItemModify") { call, body ->
        cartItemReply(call, carts.change(call.session, body.goodsId) { body.quantity })
    }
    onCartRest("CartItemDelete") { call, body ->
        cartItemReply(call, carts.change(call.session, body.goodsId) { 0 })
    }
    onCartRest("CartPromocodeAdd") { call, body ->
        val code = body["Code"]?.jsonPrimitive?.content?.trim()?.uppercase().orEmpty()
        if (code !in promocodePercents) throw RestRefusal("PromocodeNotFoundException", "No promo code $code")
        carts.promocodes[call.session] = code
        restReply(call) {
            put("Code", code)
            put("Message", promocodeMessage(code))
        }
    }
    onCartRest("CartItemClearAdd") { call, _ ->
        if (!carts.clearUp) throw RestRefusal("ServiceUnavailableException", "The cart clear service is down")
        carts.clear(call.session)
        orderUpdates.updating.remove(call.session)
        restReply(call)
    }
    on("POST", "/jrpc/cartItemMultiAdd") { call ->
        sessions.require(call)
        var lines = carts.lines(call.session)
        call.json["params"]?.jsonObject?.get("items")?.jsonArray.orEmpty().map { it.jsonObject }.forEach { item ->
            val id = item.goodsItemIdOf("goodsItemId")
            lines = carts.change(call.session, id) { minOf(checkNotNull(item["quantity"]).jsonPrimitive.int, goods(id).stock) }
        }
        GatewayReply.json(
            buildJsonObject {
                putJsonObject("result") {
                    putJsonArray("CartList") { add(cartJson(call.session, lines)) }
                    putJsonArray("GoodsItemList") { lines.forEach { (id, qty) -> add(goodsJson(id, qty, call.session)) } }
                    putJsonArray("GoodsRecommendationList") {}
                    put("GoodsCarouselList", recommendationsJson(lines, call.session))
                }
            },
        )
    }
}

internal fun GatewayServer.onRest(method: String, answer: (call: GatewayCall, body: JsonObject) -> GatewayReply) {
    on("GET", "/api/rest/$method") { call -> answer(call, call.restRequest["Body"]?.jsonObject.orEmpty()) }
}

internal fun GatewayServer.onCartRest(method: String, answer: (call: GatewayCall, body: JsonObject) -> GatewayReply) {
    onRest(method) { call, body ->
        sessions.of(call)
        carts.lastSession = call.session
        try {
            answer(call, body)
        } catch (refusal: RestRefusal) {
            restReply(call, refusal)
        } catch (e: GatewayException) {
            GatewayReply.json(
                buildJsonObject {
                    put("Code", e.status)
                    put("Message", e.message)
                    put("Description", e.message)
                    put("Class", e.code)
                },
                e.status,
            )
        }
    }
}

internal class RestRefusal(val errorClass: String, override val message: String) : RuntimeException(message)

internal val GatewayCall.restRequest: JsonObject
    get() = GatewayJson.parseToJsonElement(
        query["request"] ?: throw GatewayException(400, "bad_request", "No request"),
    ).jsonObject

internal val GatewayCall.session: String get() = headers["sessiontoken"].orEmpty()

private val JsonObject.goodsId: String
    get() = goodsItemIdOf("GoodsItemId")

private fun JsonObject.goodsItemIdOf(key: String): String =
    this[key]?.jsonPrimitive?.content?.trimStart('0') ?: throw GatewayException(400, "bad_request", "No $key")

private val JsonObject.quantity: Int
    get() = (this["Quantity"]?.jsonPrimitive?.int ?: throw GatewayException(400, "bad_request", "No Quantity"))
        .also { if (it < 0) throw GatewayException(400, "GoodsItemQuantityException", "Quantity $it below zero") }

internal fun restReply(
    call: GatewayCall,
    refusal: RestRefusal? = null,
    body: (JsonObjectBuilder.() -> Unit)? = null,
): GatewayReply {
    val head = call.restRequest["Head"]?.jsonObject.orEmpty()
    return GatewayReply.json(
        buildJsonObject {
            putJsonObject("Head") {
                head["Method"]?.let { put("Method", it) }
                head["RequestId"]?.let { put("RequestId", it) }
                put("Status", if (refusal == null) "success" else "failure")
            }
            if (refusal != null) {
                putJsonObject("Body") {
                    putJsonArray("ErrorList") {
                        addJsonObject {
                            put("Code", "1")
                            put("Message", refusal.message)
                            put("Description", refusal.message)
                            put("Class", refusal.errorClass)
                        }
                    }
                }
            } else if (body != null) {
                putJsonObject("Body", body)
            }
        },
    )
}

internal fun GatewayServer.cartItemReply(call: GatewayCall, lines: Map<String, Int>, notice: Pair<String, String>? = null) = restReply(call) {
    putJsonArray("CartList") { add(cartJson(call.session, lines, notice)) }
    putJsonArray("CartItemList") { lines.forEach { (id, qty) -> add(cartItemJson(id, qty)) } }
    putJsonArray("GoodsItemList") { lines.forEach { (id, qty) -> add(goodsJson(id, qty, call.session)) } }
    putJsonArray("GoodsForgottenList") {}
    put("GoodsRecommendationList", recommendationsJson(lines, call.session))
    put("TotalCost", total(lines).toPlainString())
    put("GoodsCarouselList", recommendationsJson(lines, call.session))
}

internal fun goods(id: String) = checkNotNull(GatewayCatalog.goods(id))

/** The goods in stock in the categories of the cart's [lines], less those in it. */
internal fun cartRecommendations(lines: Map<String, Int>): List<GatewayGoods> {
    val categories = lines.keys.mapNotNull { GatewayCatalog.goods(it)?.categoryId }.toSet()
    return GatewayCatalog.goods.filter { it.categoryId in categories && it.id !in lines && it.stock > 0 }
}

private fun GatewayServer.recommendationsJson(lines: Map<String, Int>, session: String) = buildJsonArray { cartRecommendations(lines).forEach { add(goodsJson(it.id, 0, session)) } }

internal fun lineTotal(id: String, quantity: Int): BigDecimal = goods(id).price * quantity.toBigDecimal()

internal fun saving(lines: Map<String, Int>): BigDecimal = lines.entries.fold(BigDecimal.ZERO.setScale(2)) { sum, (id, qty) ->
    sum + goods(id).prices().let { (it.priceRegular - it.price).toBigDecimal().movePointLeft(2) } * qty.toBigDecimal()
}

internal fun holdsAdultGoods(lines: Map<String, Int>) = lines.keys.any { goods(it).isAdult() }

internal fun total(lines: Map<String, Int>): BigDecimal =
    lines.entries.fold(BigDecimal.ZERO.setScale(2)) { sum, (id, qty) -> sum + lineTotal(id, qty) }

internal fun promocodeDiscount(code: String?, base: BigDecimal): BigDecimal =
    (base * (promocodePercents[code] ?: 0).toBigDecimal()).movePointLeft(2).setScale(2, RoundingMode.HALF_UP)

internal fun GatewayServer.appliedPoints(session: String): BigDecimal = points.applied[session] ?: BigDecimal.ZERO.setScale(2)

internal fun GatewayServer.cartPromocode(session: String): String? = orderUpdates.updating[session]?.promocode ?: carts.promocodes[session]

internal fun GatewayServer.cartTotal(session: String, base: BigDecimal): BigDecimal = base - promocodeDiscount(cartPromocode(session), base) - appliedPoints(session)

internal fun GatewayServer.cartDeliveryPrice(session: String): BigDecimal = sessions.issued.firstOrNull { it.token == session }?.let { owner ->
    owner.intervals(owner.addressId == null).firstOrNull { it.id == orders.cartInterval[session] }?.price
} ?: BigDecimal.ZERO

/**
 * The delivery price a delivery session's cart pays whatever its sum, as its one tier from an empty cart: that of the
 * interval chosen for it or, before one is, of the store's first delivery interval. Pickup carts have none.
 */
internal fun GatewayServer.cartDeliveryTier(session: String): BigDecimal? = sessions.issued.firstOrNull { it.token == session && it.addressId != null }?.let { owner ->
    owner.intervals(false).let { intervals -> intervals.firstOrNull { it.id == orders.cartInterval[session] } ?: intervals.first() }.price
}

private fun GatewayServer.cartJson(session: String, lines: Map<String, Int>, notice: Pair<String, String>? = null): JsonObject {
    val base = total(lines)
    val promocode = cartPromocode(session)
    val discount = promocodeDiscount(promocode, base)
    val pointsValue = appliedPoints(session)
    val deliveryPrice = cartDeliveryPrice(session)
    return buildJsonObject {
        put("Id", "cart-${session.hashCode().toUInt()}")
        put("BaseTotalCost", base.toPlainString())
        put("CartCost", base.toPlainString())
        put("TotalCost", cartTotal(session, base).toPlainString())
        put("PositionsCount", lines.size)
        putJsonObject("CartNotices") {
            put("AllowStart", 1)
            put("AllowCheck", 1)
            put("AllowOrder", if (lines.isEmpty()) 0 else 1)
            putJsonArray("CartNoticeList") {
                notice?.let { (noticeClass, description) ->
                    addJsonObject {
                        put("Id", noticeClass)
                        put("Class", noticeClass)
                        put("Description", description)
                        put("TypeId", 1)
                        put("Data", JsonNull)
                    }
                }
            }
        }
        put("DeliveryIntervalId", orders.cartInterval[session].orEmpty())
        put("DeliveryTypeId", 1)
        put("DeliveryPrice", deliveryPrice.toPlainString())
        put("ErrorCode", "")
        put("FreeDelivery", 0)
        putJsonObject("Delivery") {
            put("Price", deliveryPrice.toPlainString())
            put("IntervalType", "")
            put("DeliveryPremature", false)
            put("PassRequired", false)
            orders.cartDontCallDoor[session]?.let { put("DontCallDoor", it) }
            orders.cartLeaveUnderDoor[session]?.let { put("LeaveUnderDoor", it) }
            cartDeliveryTier(session)?.let { price ->
                putJsonArray("DeliveryPrices") {
                    addJsonObject {
                        put("DeliveryPrice", price.toPlainString())
                        put("BasketPrice", "0")
                        put("IsCurrent", true)
                        put("StyleId", "green")
                    }
                }
            }
        }
        put("PavilionId", "")
        orders.cartNote[session]?.let { put("OrderBuyerNote", it) }
        put("PromocodeDiscountValue", discount.toPlainString())
        put("DiscountValue", discount.toPlainString())
        put("Saving", saving(lines).toPlainString())
        put("HasAdultAndAllowedOnlineItems", holdsAdultGoods(lines))
        put("goodsPriceWithDiscount", (base - discount).toPlainString())
        put("PointsValue", pointsValue.toPlainString())
        putJsonArray("CartPromocodeList") {
            promocode?.let { code -> addJsonObject { put("Code", code); put("ActionId", "promo-$code") } }
        }
        put("TotalWeight", "0")
        put("TotalVolume", "0")
        put("UserId", 0)
        put("UserAddressId", sessions.issued.firstOrNull { it.token == session }?.addressId?.toString().orEmpty())
        putJsonArray("Gifts") {}
        put("IsCharity", false)
        put("IsAllowHomeDelivery", true)
        put("MinCost", "0")
        putJsonArray("Goods") { lines.keys.forEach { id -> addJsonObject { put("GoodsItemId", id) } } }
    }
}

internal fun GatewayServer.goodsJson(id: String, quantity: Int, session: String): JsonObject {
    val goods = goods(id)
    val prices = goods.prices()
    val badges = goods.badges().let { badges ->
        buildJsonObject {
            put("Discount", nameplates(badges.discount))
            put("Image", nameplates(badges.image))
        }
    }
    return buildJsonObject {
        put("Id", goods.id)
        put("Name", goods.name)
        put("GoodsCategoryId", goods.categoryId.toString())
        put("FavoriteCategoryId", goods.categoryId.takeIf { isFavorite(goods, accounts.userOf(session)) })
        put("Count", goods.stock)
        put("InCartCount", quantity)
        putJsonObject("sale_limit") {
            put("max_sale_quantity", goods.stock)
            put("min_sale_quantity", goods.minSale)
            put("fold_quantity", 1)
        }
        putJsonObject("Prices") {
            put("cost", prices.cost)
            put("costRegular", prices.costRegular)
            put("price", prices.price)
            put("priceRegular", prices.priceRegular)
            put("isLoyaltyCardPrice", prices.isLoyaltyCardPrice)
            put("isPromoactionPrice", prices.isPromoactionPrice)
            put("isPromocodeApplied", quantity > 0 && cartPromocode(session) != null)
        }
        rating(goods).let { rating ->
            putJsonObject("Rating") {
                put("Rate", rating.rate)
                put("Votes", rating.votes)
            }
        }
        put("Chips", 0)
        put("ChipsPerItem", 0)
        putJsonArray("PromoChipsPrices") {}
        putJsonArray("QuantityDiscount") {}
        put("Badges", badges)
        put("BadgesForCart", badges)
        put("IsAdult", goods.isAdult())
        put("PriceTotal", lineTotal(id, quantity).toPlainString())
    }
}

private fun nameplates(badges: List<CatalogBadge>) = buildJsonArray {
    badges.forEach { badge ->
        addJsonObject {
            put("BackgroundColor", badge.backgroundColor)
            put("Title", badge.title)
        }
    }
}

private fun cartItemJson(id: String, quantity: Int): JsonObject {
    val goods = goods(id)
    return buildJsonObject {
        put("OriginalId", goods.id)
        put("GoodsItemId", goods.id)
        put("Name", goods.name)
        put("BasePrice", goods.price.toPlainString())
        put("Price", goods.price.toPlainString())
        put("PriceTotal", lineTotal(id, quantity).toPlainString())
        put("Quantity", quantity)
        put("InStockCount", goods.stock)
        put("BasicUnit", "piece")
        put("BaseicUnit", "piece")
        put("SaleUnit", "piece")
        put("Denominator", 1)
        put("Numerator", 1)
        put("ImageSmallUrl", "")
        put("ImageBigUrl", "")
        put("ImageUrl", "")
        put("IsAllowHomeDelivery", true)
        put("Expired", "0")
        put("IsAlcohol", false)
        put("IsTobacco", false)
    }
}

private fun JsonObject?.orEmpty() = this ?: JsonObject(emptyMap())
