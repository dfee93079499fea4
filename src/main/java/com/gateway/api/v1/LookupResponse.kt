/*
 * Holds a lookup reply decoded by kotlinx.serialization, mapping six capitalized JSON keys onto
 * nullable lists.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every list defaults to null, so an absent key decodes as null instead of failing, and null stays
 * distinct from an empty list.
 */
@Serializable
data class LookupResponse(
    @SerialName("CartList")
    val cartList: List<Cart>? = null,

    @SerialName("CartItemList")
    val cartItemList: List<CartItem>? = null,

    @SerialName("GoodsForgottenList")
    val goodsForgottenList: List<CartGoodsItem>? = null,

    @SerialName("GoodsItemList")
    val goodsItemList: List<CartGoodsItem>? = null,

    @SerialName("GoodsRecommendationList")
    val goodsRecommendationList: List<CartGoodsItem>? = null,

    @SerialName("GoodsCarouselList")
    val goodsCarouselList: List<CartGoodsItem>? = null
)
