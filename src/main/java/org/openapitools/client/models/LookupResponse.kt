/*
 * Holds a lookup result as a kotlinx.serialization data class: one list of carts, one of cart
 * items and four of goods items, each read from a PascalCase JSON key.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every list defaults to null, so a JSON object missing any key still decodes, leaving that list
 * null rather than empty.
 */
@Serializable

data class LookupResponse (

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
