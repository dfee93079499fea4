/*
 * Serializable cart summary in which priceWithoutDiscounts and itemsCount are required, while the
 * three nullable Float fields default to null, so JSON without those keys still decodes.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The last property's JSON key contains spaces and parentheses and is matched exactly as written.
 */
@Serializable

data class CartSummary (

    @SerialName(value = "priceWithoutDiscounts") val priceWithoutDiscounts: kotlin.Float,

    @SerialName(value = "itemsCount") val itemsCount: kotlin.Int,

    @SerialName(value = "totalPreviewPrice") val totalPreviewPrice: kotlin.Float? = null,

    @SerialName(value = "totalPriceForPay") val totalPriceForPay: kotlin.Float? = null,

    @SerialName(value = "Выгода для клиента(цена)") val выгодадляклиентацена: kotlin.Float? = null

)
