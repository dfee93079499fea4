package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 *
 *
 * @param cart Содержимое корзины. по умолчанию True
 * @param allowRemainsQuantity AllowRemainsQuantity
 * @param editableOrderList EditableOrderList
 * @param goods Goods
 * @param goodsForgottenList GoodsForgottenList
 * @param goodsRecommendationList GoodsRecommendationList
 * @param orderDeliveryOffer OrderDeliveryOffer
 * @param cartItemList CartItemList
 * @param showCartLookupNotices ShowCartLookupNotices
 * @param forceFillDelivery ForceFillDelivery
 * @param goodsCarouselList GoodsCarouselList
 * @param totalCost TotalCost
 */
@Serializable
data class CartItemModifyRequestBodyReturn (

    /* Содержимое корзины. по умолчанию True */
    @SerialName(value = "Cart") 
    val cart: kotlin.Boolean? = true,

    @SerialName(value = "AllowRemainsQuantity") 
    val allowRemainsQuantity: kotlin.Boolean? = null,

    @SerialName(value = "EditableOrderList") 
    val editableOrderList: kotlin.Boolean? = null,

    @SerialName(value = "Goods") 
    val goods: kotlin.Boolean? = null,

    @SerialName(value = "GoodsForgottenList") 
    val goodsForgottenList: kotlin.Boolean? = null,

    @SerialName(value = "GoodsRecommendationList") 
    val goodsRecommendationList: kotlin.Boolean? = null,

    @SerialName(value = "OrderDeliveryOffer") 
    val orderDeliveryOffer: kotlin.Boolean? = null,

    @SerialName(value = "CartItemList") 
    val cartItemList: kotlin.Boolean? = null,

    @SerialName(value = "ShowCartLookupNotices") 
    val showCartLookupNotices: kotlin.Boolean? = null,

    @SerialName(value = "ForceFillDelivery") 
    val forceFillDelivery: kotlin.Boolean? = null,

    @SerialName(value = "GoodsCarouselList") 
    val goodsCarouselList: kotlin.Boolean? = null,

    @SerialName(value = "TotalCost") 
    val totalCost: kotlin.Boolean? = null

)
