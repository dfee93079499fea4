/*
 * Part of the gateway server stand-in (GatewayServer): the gateway's call that puts several goods in the session's
 * cart at once (each at the quantity sent), answered with the client's own LookupResponse: the cart, its lines and
 * their goods, with the totals and delivery price the REST cart calls compute and the session's delivery type and store.
 */
package gateway.server

import org.openapitools.client.infrastructure.Serializer
import org.openapitools.client.models.Cart
import org.openapitools.client.models.CartDelivery
import org.openapitools.client.models.CartGoodsItem
import org.openapitools.client.models.CartGoodsItemBadge
import org.openapitools.client.models.CartGoodsItemBadgeForCart
import org.openapitools.client.models.CartGoodsItemBadges
import org.openapitools.client.models.CartGoodsItemBadgesForCart
import org.openapitools.client.models.CartGoodsItemPrice
import org.openapitools.client.models.CartGoodsItemRating
import org.openapitools.client.models.CartGoodsItemSaleLimit
import org.openapitools.client.models.CartItem
import org.openapitools.client.models.CartNotices
import org.openapitools.client.models.CartPromocodeItem
import org.openapitools.client.models.ItemMultiAddRequest
import org.openapitools.client.models.LookupResponse

fun GatewayServer.cartItemsRoutes() {
    on("PUT", "/v1/cart/items") { call ->
        val session = sessions.require(call)
        carts.lastSession = call.session
        val request = Serializer.kotlinxSerializationJson.decodeFromString(ItemMultiAddRequest.serializer(), call.body)
        try {
            request.items.forEach { item -> carts.change(call.session, item.sku) { item.quantity } }
        } catch (refusal: RestRefusal) {
            throw GatewayException(400, refusal.errorClass, refusal.message)
        }
        val lines = carts.lines(call.session)
        val answer = LookupResponse(
            cartList = listOf(cart(session, lines)),
            cartItemList = lines.map { (id, quantity) -> cartItem(id, quantity) },
            goodsItemList = lines.map { (id, quantity) -> cartGoods(id, quantity, session) },
        )
        GatewayReply(200, Serializer.kotlinxSerializationJson.encodeToString(LookupResponse.serializer(), answer))
    }
}

private fun GatewayServer.cart(session: GatewaySession, lines: Map<String, Int>): Cart {
    val base = total(lines)
    val promocode = cartPromocode(session.token)
    val discount = promocodeDiscount(promocode, base)
    val points = appliedPoints(session.token)
    val deliveryPrice = cartDeliveryPrice(session.token).toDouble()
    return Cart(
        baseTotalCost = base.toDouble(),
        deliveryIntervalId = orders.cartInterval[session.token].orEmpty(),
        deliveryTypeId = 1,
        deliveryType = Cart.DeliveryType.entries.first { it.value == session.type },
        deliveryPrice = deliveryPrice,
        discountValue = discount.toDouble(),
        errorCode = "",
        freeDelivery = false,
        id = "cart-${session.token.hashCode().toUInt()}",
        pavilionId = "",
        positionsCount = lines.size,
        promocodeDiscountValue = discount.toDouble(),
        saving = saving(lines).toDouble(),
        totalWeight = 0.0,
        totalVolume = 0.0,
        totalCost = cartTotal(session.token, base).toDouble(),
        totalCostWithoutPoints = (base - discount).toDouble(),
        userAddressId = session.addressId?.toString().orEmpty(),
        userId = "0",
        delivery = CartDelivery(deliveryPrice, orders.cartDontCallDoor[session.token] == true, orders.cartLeaveUnderDoor[session.token] == true),
        isAllowHomeDelivery = true,
        gifts = emptyList(),
        isCharity = false,
        cartNotices = CartNotices(allowStart = true, allowCheck = true, allowOrder = lines.isNotEmpty()),
        hasAdultAndAllowedOnlineItems = holdsAdultGoods(lines),
        goodsDiscount = 0.0,
        chipsDiscount = 0.0,
        isPromocodeEditable = true,
        deliveryStoreId = session.storeId?.toString(),
        pointsValue = points.toPlainString(),
        cartCost = base.toPlainString(),
        goodsPriceWithDiscount = (base - discount).toDouble(),
        orderBuyerNote = orders.cartNote[session.token],
        cartPromocodeList = listOfNotNull(promocode?.let { CartPromocodeItem("promo-$it", it) }),
    )
}

private fun cartItem(id: String, quantity: Int) = goods(id).run {
    CartItem(
        originalId = id, basicUnit = "piece", denominator = 1, goodsItemId = id, inStockCount = stock, name = name,
        price = price.toDouble(), priceTotal = lineTotal(id, quantity).toDouble(), quantity = quantity,
        isAllowHomeDelivery = true, expired = false, isAlcohol = false, isTobacco = false, isAdult = isAdult(),
        zeroingRequired = false,
    )
}

private fun GatewayServer.cartGoods(id: String, quantity: Int, session: GatewaySession) = goods(id).run {
    CartGoodsItem(
        brand = "", suggestsGoodsIds = null, count = stock, goodsCategoryId = categoryId.toString(), defaultCategoryName = null,
        id = id, inCartCount = quantity, name = name, manufacturer = "", price = price.toDouble(), quantityDiscount = emptyList(),
        priceTotal = lineTotal(id, quantity).toDouble(), saleUnit = "piece", originalId = id, slug = slug(name), modelId = 0,
        preorder = false, ads = null, crosslinksGoodsIds = emptyList(), isAllowHomeDelivery = true, expired = false,
        isAlcohol = false, isAdult = isAdult(), showAlcoholNotDelivered = false, isTobacco = false, isPurchased = false,
        isMercurial = false, isBlockedForSale = false, chips = 0, chipsPerItem = 0, subscribeEmail = false,
        subscribeSMS = false, maxSaleQuantity = stock, images = emptyList(), isWeight = false,
        prices = prices().let { CartGoodsItemPrice(it.cost, it.costRegular, it.price, it.priceRegular, it.isLoyaltyCardPrice, it.isPromoactionPrice, cartPromocode(session.token) != null, null, null) },
        promoChipsPrices = emptyList(), saleLimit = CartGoodsItemSaleLimit(stock, minSale, 1),
        rating = rating(this).let { CartGoodsItemRating(it.rate.toDouble(), it.votes) }, favoriteCategoryId = categoryId.toString().takeIf { isFavorite(this, accounts.userOf(session.token)) },
        badges = badges().run { CartGoodsItemBadges(discount.map { CartGoodsItemBadge(it.title, it.backgroundColor) }, image.map { CartGoodsItemBadge(it.title, it.backgroundColor) }) },
        badgesForCart = badges().run { CartGoodsItemBadgesForCart(discount.map { CartGoodsItemBadgeForCart(it.title, it.backgroundColor) }, image.map { CartGoodsItemBadgeForCart(it.title, it.backgroundColor) }) },
    )
}
