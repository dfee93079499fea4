/*
 * A serializable response whose four fields all default to null, so any absent key still decodes.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class LoyaltyBonusAddResponse(
    val notices: Notices? = null,
    val restrictions: List<String>? = null,
    val availability: List<String>? = null,
    val cart: Cart? = null
)
