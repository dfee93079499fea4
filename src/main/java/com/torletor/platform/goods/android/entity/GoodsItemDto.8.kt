package com.torletor.platform.goods.android.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Without SerialName, the JSON keys are the property names "id" and "maxSaleQuantity".
 */
@Serializable
class GoodsItemDto(
    private val id: String,
    private val maxSaleQuantity: Int?,
) {

    @Serializable
    data class PropertyDto(
        @SerialName("Id")
        val id: String,
        @SerialName("Title")
        val title: String,
        @SerialName("Value")
        val value: String,
    )

    @Serializable
    data class QuantityDiscountDto(
        @SerialName("Quantity")
        val quantity: Int,
        @SerialName("Price")
        val price: Int,
        @SerialName("Percent")
        val percent: Float,
    )

    /**
     * Keys here are snake_case, unlike sibling classes; with no defaults, each key must still be
     * present, even if null.
     */
    @Serializable
    data class SaleLimit(
        @SerialName("max_sale_quantity")
        val maxSaleQuantity: Int?,
        @SerialName("min_sale_quantity")
        val minSaleQuantity: Int?,
        @SerialName("fold_quantity")
        val foldQuantity: Int?,
    )
}
