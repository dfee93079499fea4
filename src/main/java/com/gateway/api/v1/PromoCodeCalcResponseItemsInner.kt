/*
 * Carries one line item of a promo code calculation, as serializable data; every field defaults to
 * null when absent.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class PromoCodeCalcResponseItemsInner(
    val sku: String? = null,
    val unit: String? = null,
    val amount: String? = null,
    val unitPrice: String? = null,
    val cost: String? = null
)
