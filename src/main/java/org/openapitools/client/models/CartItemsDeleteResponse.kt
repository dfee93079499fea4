package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param totalSum Общая сумма корзины
 * @param goodsItemList Список параметров Корзина
 */
@Serializable

data class CartItemsDeleteResponse (

    @SerialName(value = "Cart") val cart: Cart? = null,

    @SerialName(value = "Goods") val goods: kotlin.collections.List<CartItem>? = null,

    @SerialName(value = "TotalSum") @Contextual val totalSum: java.math.BigDecimal? = null,

    @SerialName(value = "GoodsItemList") val goodsItemList: kotlin.collections.List<CartGoodsItem>? = null

)
