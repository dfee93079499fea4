/*
 * Serializable promo code: code and description are required, and briefDescription defaults to
 * null when missing.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class PromoCode(
    val code: String,
    val description: String,
    val briefDescription: String? = null
)
