/*
 * Holds one line item of a promo code calculation request for kotlinx serialization.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Null defaults let omitted keys decode.
 */
@Serializable
data class PromoCodeCalcRequestItemsInner(

    val sku: String? = null,
    val unit: String? = null,
    val amount: Int? = null,
    val unitPrice: Double? = null,
    val unitPriceRegular: Double? = null,
    val cost: Double? = null,
    val costRegular: Double? = null
)
