package com.torletor.kmp.cart.service.legacy

import com.torletor.kmp.cart.domain.CartItemResponse
import com.torletor.kmp.cart.domain.CartLookup
import com.torletor.kmp.cart.domain.OrderRepeatDomainResponse
import com.torletor.kmp.cart.service.mutation.CartItemMutationResponse
import com.torletor.kmp.goods.Goods
import com.torletor.kmp.goods.GoodsAction
import com.torletor.kmp.money.Money
import com.torletor.kmp.money.moneyFromDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartWireBody(
    @SerialName("CartList")
    val carts: List<CartDto>? = null,
    @SerialName("CartLookup")
    val cartLookup: List<CartDto>? = null,
    @SerialName("CartItemList")
    val cartItems: List<CartItemDto>? = null,
    @SerialName("GoodsItemList")
    val goods: List<GoodsItemDto>? = null,
    @SerialName("GoodsForgottenList")
    val forgotten: List<GoodsItemDto>? = null,
    @SerialName("GoodsRecommendationList")
    val recommendations: List<GoodsItemDto>? = null,
    @SerialName("GoodsCarouselList")
    val carousel: List<GoodsItemDto>? = null,
    @SerialName("TotalCost")
    @Serializable(with = WireDecimalSerializer::class)
    val totalCost: String? = null,
) {

    fun lookup(): CartLookup {
        // Only the first cart is used; any further carts in the list are ignored.
        val cartDto = carts?.firstOrNull()
        // Cart lines keyed by goods id without leading zeros
        val lines = cartDto?.cartListGoods.orEmpty().associateBy { it.goodsItemId.trimStart('0') }
        val cart = cartDto?.toDomain()
        // This overlays isAuto and actions from the matching cart line. Goods without a line come
        // back unchanged, and actions that fromServer maps to null are dropped.
        fun Goods.applyAction(): Goods {
            val line = lines[id] ?: return this
            return copy(
                isAuto = line.isAuto ?: false,
                actions = line.actions.orEmpty().mapNotNull(GoodsAction.Companion::fromServer),
            )
        }
        val availableGoods = goods?.map { it.toDomain().applyAction() }.orEmpty()
        val recommendations = recommendations?.map(GoodsItemDto::toDomain).orEmpty()
        val carousel = carousel?.map(GoodsItemDto::toDomain).orEmpty()
        // Unlike the other lists, cartItems stays null when the wire list is absent.
        val cartItems = cartItems?.map(CartItemDto::toDomain)
        return CartLookup(cart, availableGoods, recommendations, carousel, cartItems)
    }

    /**
     * hasCartItems tells an absent list from an empty one, because response.cartItems is empty in
     * both cases.
     */
    fun mutation(): CartItemMutationResponse = CartItemMutationResponse(
        response = CartItemResponse(
            carts = carts?.map(CartDto::toDomain).orEmpty(),
            cartItems = cartItems?.map(CartItemDto::toDomain).orEmpty(),
            goods = goods?.map(GoodsItemDto::toDomain).orEmpty(),
            forgottenGoodsList = forgotten?.map(GoodsItemDto::toDomain).orEmpty(),
            recommendedGoodsList = recommendations?.map(GoodsItemDto::toDomain),
            goodsCarouselList = carousel?.map(GoodsItemDto::toDomain),
        ),
        hasCartItems = cartItems != null,
    )

    fun repeat(): OrderRepeatDomainResponse {
        // This local goods shadows the property, so the DTO list is reached below as this.goods.
        val goods = goods?.map(GoodsItemDto::toDomain).orEmpty()
        return OrderRepeatDomainResponse(
            cartList = ArrayList(carts?.map(CartDto::toDomain).orEmpty()),
            cartItemList = ArrayList(cartItems?.map(CartItemDto::toDomain).orEmpty()),
            totalCost = totalCost?.let { moneyFromDecimal(it) },
            cartLookup = cartLookup?.firstOrNull()?.toDomain(),
            goodsForgottenList = forgotten?.map(GoodsItemDto::toDomain),
            goodsRecommendationList = recommendations?.map(GoodsItemDto::toDomain),
            goodsCarouselList = carousel?.map(GoodsItemDto::toDomain),
            goodsItemList = ArrayList(goods),
            // Ids of goods whose wire item carries quantity discounts
            quantityDiscountGoodsIds = goods.zip(this.goods.orEmpty())
                .filter { (_, dto) -> dto.quantityDiscount.isNotEmpty() }
                .mapTo(linkedSetOf()) { (goods, _) -> goods.id },
        )
    }
}
