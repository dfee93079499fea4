/*
 * Carries a serializable flag telling whether the promotion identified by promoId is enabled.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class PromotionActivation(
    val promoId: String,
    val enabled: Boolean
)
