/*
 * Describes one order line item for kotlinx.serialization. Every property is nullable and defaults
 * to null, so a JSON object that lacks a key still decodes and leaves that property null.
 * replacementItem holds a nested OrderListItemOrderInfo.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class OrderListItemOrderInfoEx (
    val id: String? = null,
    val uniqueId: String? = null,
    val imageSmallUrl: String? = null,
    val imageUrl: String? = null,
    val originalId: String? = null,
    val name: String? = null,
    val price: Double? = null,
    val priceRegular: Double? = null,
    val quantity: Double? = null,
    val numerator: Int? = null,
    val denominator: Int? = null,
    val quantityOrigin: String? = null,
    val priceSold: Double? = null,
    val priceWeight: Double? = null,
    val priceWeightSold: Double? = null,
    val baseUnit: String? = null,
    val flagWeightGood: String? = null,
    val positionValue: Double? = null,
    val chips: String? = null,
    val chipsDiscount: String? = null,
    val originalNumerator: Int? = null,
    val originalDenominator: Int? = null,
    val barcode: String? = null,
    val priceTotal: Double? = null,
    val isSellersSku: Boolean? = null,
    val replacementType: Int? = null,
    val oldQuantity: Double? = null,
    val oldPrice: Double? = null,
    val markings: String? = null,
    val markingRequestTs: Long? = null,
    val markingRequestId: String? = null,
    val replacementItem: OrderListItemOrderInfo? = null
)
