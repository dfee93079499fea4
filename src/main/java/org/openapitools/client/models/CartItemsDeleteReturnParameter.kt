package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Возвращаемые параметры
 */
@Serializable

data class CartItemsDeleteReturnParameter (

    @SerialName(value = "cart") val cart: kotlin.Boolean? = null,

    @SerialName(value = "goods") val goods: kotlin.Boolean? = null,

    @SerialName(value = "total_sum") val totalSum: kotlin.Boolean? = null,

    @SerialName(value = "goods_item_list") val goodsItemList: kotlin.Boolean? = null

)
