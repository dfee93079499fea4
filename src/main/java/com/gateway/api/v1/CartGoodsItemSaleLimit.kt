/*
 * Holds a cart goods item's sale quantity limits as a serializable value, mapped to snake_case
 * JSON keys.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartGoodsItemSaleLimit(
    @SerialName("max_sale_quantity")
    val maxSaleQuantity: Int, // 限购件数
    @SerialName("min_sale_quantity")
    val minSaleQuantity: Int, // 起购件数
    @SerialName("fold_quantity")
    val foldQuantity: Int,
)
