/*
 * Serializable promo code with its description; the brief description may be omitted.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable
data class PromoCode(
    val code: String,
    val description: String,
    val briefDescription: String? = null
)
