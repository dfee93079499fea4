package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Информация о товаре
 */
@Serializable
public data class OrderListItemOrderInfo(
    public val id: String? = null,
    public val uniqueId: String? = null,
    @SerialName(value = "imageSmallUrl")
    public val imageSmallUrl: String? = null,
    @SerialName(value = "imageUrl")
    public val imageUrl: String? = null,
    public val originalId: String? = null,
    public val name: String? = null,
    public val price: Double? = null,
    public val priceRegular: Double? = null,
    public val quantity: Double? = null,
    public val numerator: Int? = null,
    public val denominator: Int? = null,
    public val quantityOrigin: String? = null,
    public val priceSold: Double? = null,
    public val priceWeight: Double? = null,
    public val priceWeightSold: Double? = null,
    public val baseUnit: String? = null,
    public val flagWeightGood: String? = null,
    public val positionValue: Double? = null,
    public val chips: String? = null,
    public val chipsDiscount: String? = null,
    public val originalNumerator: Int? = null,
    public val originalDenominator: Int? = null,
    public val barcode: String? = null,
    public val priceTotal: Double? = null,
    public val isSellersSku: Boolean? = null,
    public val replacementType: Int? = null,
    public val oldQuantity: Double? = null,
    public val oldPrice: Double? = null,
)
