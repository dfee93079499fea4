/*
 * Serializable response holding one activation result per promotion in a list.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class ActivatePromotionsResponse(
    val results: List<PromotionActivationResult>,
)
