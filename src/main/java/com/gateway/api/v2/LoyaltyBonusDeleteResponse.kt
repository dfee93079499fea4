package com.gateway.api.v2

import kotlinx.serialization.Serializable

/**
 * LoyaltyBonusDeleteResponse
 */
@Serializable
internal data class LoyaltyBonusDeleteResponse(
    val notices: Notices? = null,

    val restrictions: List<String>? = null,

    val availability: List<String>? = null,

    val cart: Cart? = null,
)
