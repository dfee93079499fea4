/*
 * Holds eleven optional Boolean flags that kotlinx.serialization maps to and from JSON keys
 * written in PascalCase, using the @SerialName names. Every flag defaults to null, so an empty
 * instance sets no flags.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The plugin-generated serializer reads a missing key as null. Whether null defaults are written
 * out depends on the encodeDefaults setting of the Json instance.
 */
@Serializable

data class CartItemRequestBodyReturn (

    @SerialName("Cart") val cart: Boolean? = null,

    @SerialName("AllowRemainsQuantity") val allowRemainsQuantity: Boolean? = null,

    @SerialName("EditableOrderList") val editableOrderList: Boolean? = null,

    @SerialName("Goods") val goods: Boolean? = null,

    @SerialName("GoodsForgottenList") val goodsForgottenList: Boolean? = null,

    @SerialName("GoodsRecommendationList") val goodsRecommendationList: Boolean? = null,

    @SerialName("OrderDeliveryOffer") val orderDeliveryOffer: Boolean? = null,

    @SerialName("CartItemList") val cartItemList: Boolean? = null,

    @SerialName("ShowCartLookupNotices") val showCartLookupNotices: Boolean? = null,

    @SerialName("GoodsCarouselList") val goodsCarouselList: Boolean? = null,

    @SerialName("TotalCost") val totalCost: Boolean? = null

)
