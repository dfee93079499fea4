package org.openapitools.client.models

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Modify item response entity
 */
@Serializable

data class ItemModifyResponse (

    @SerialName(value = "CartList") @Required val cartList: List<Cart>,

    @SerialName(value = "GoodsForgottenList") val goodsForgottenList: List<CartGoodsItem>? = null,

    @SerialName(value = "GoodsItemList") val goodsItemList: List<CartGoodsItem>? = null,

    @SerialName(value = "GoodsRecommendationList") val goodsRecommendationList: List<CartGoodsItem>? = null,

    @SerialName(value = "GoodsCarouselList") val goodsCarouselList: List<CartGoodsItem>? = null

)
