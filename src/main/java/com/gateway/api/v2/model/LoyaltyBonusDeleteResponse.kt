/*
 * Response model for a loyalty bonus delete call, with every field optional.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when a payload omits any field.
 */
@Serializable
data class LoyaltyBonusDeleteResponse(
    val notices: Notices? = null,
    val restrictions: List<String>? = null,
    val availability: List<String>? = null,
    val cart: Cart? = null
)
