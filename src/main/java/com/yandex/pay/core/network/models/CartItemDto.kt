/*
 * Holds one shopping-cart item as a kotlinx.serialization payload: product id, quantity and total
 * are required, while every other field defaults to null and may be absent when decoding.
 */
package com.yandex.pay.core.network.models

import com.yandex.pay.core.finances.FinancialAmount
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Three fields use snake_case JSON keys via SerialName, and discountedUnitPrice is a plain String,
 * unlike the other FinancialAmount prices.
 */
@Serializable
internal data class CartItemDto(
    @SerialName("product_id")
    val productId: String,
    val quantity: CardItemQuantityDto,
    val total: FinancialAmount,
    val type: String? = null,
    val title: String? = null,
    val subtotal: FinancialAmount? = null,
    @SerialName("discounted_unit_price")
    val discountedUnitPrice: String? = null,
    @SerialName("unit_price")
    val unitPrice: FinancialAmount? = null,
    val measurements: MeasurementsDto? = null,
    val receipt: ReceiptDto? = null,
)
