/*
 * Describes a successful response as a serializable data class whose carts, cart items, goods
 * lists and total cost map to named keys.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only cartList lacks a default, so decoding fails without CartList while other keys fall back to
 * null. The Contextual BigDecimal needs a serializer registered in the decoder's module.
 */
@Serializable

data class FromOrderPostResponseOk (

    @SerialName("CartList")
    val cartList: List<Cart>,

    @SerialName("PriceControl")
    @Deprecated(message = "No longer in use")
    val priceControl: FromOrderPostResponseOkPriceControl? = null,

    @SerialName("CartItemList")
    val cartItemList: List<CartItem>? = null,

    @Contextual
    @SerialName("TotalCost")
    val totalCost: java.math.BigDecimal? = null,

    @SerialName("CartLookup")
    val cartLookup: List<Cart>? = null,

    @SerialName("GoodsForgottenList")
    val goodsForgottenList: List<CartGoodsItem>? = null,

    @SerialName("GoodsItemList")
    val goodsItemList: List<CartGoodsItem>? = null,

    @SerialName("GoodsRecommendationList")
    val goodsRecommendationList: List<CartGoodsItem>? = null,

    @SerialName("GoodsCarouselList")
    val goodsCarouselList: List<CartGoodsItem>? = null

)
