/*
 * Models the JSON reply to adding an item to a cart, with each property mapped to a PascalCase key
 * through SerialName. Only CartList is required; every other field falls back to null when its key
 * is absent.
 */
package org.openapitools.client.models

import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * TotalCost is a Contextual BigDecimal, so the Json instance needs a BigDecimal serializer
 * registered in its serializers module, or encoding and decoding fail.
 */
@Serializable

data class ItemAddResponse (

    @SerialName("CartList")
    val cartList: List<Cart>,
    @Deprecated(message = "")
    @SerialName("PriceControl")
    val priceControl: ItemAddResponsePriceControl? = null,
    @SerialName("CartItemList")
    val cartItemList: List<CartItem>? = null,
    @Contextual
    @SerialName("TotalCost")
    val totalCost: BigDecimal? = null,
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
