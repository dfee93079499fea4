/*
 * Serializable record pairing a promoId with a boolean success flag, using kotlinx.serialization.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class PromotionActivationResult(
    val promoId: String,
    val success: Boolean,
)
