/*
 * Serializable promo-code removal response whose fields all default to null, so absent keys still
 * decode.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class PromoCodeDeleteResponse(
    val notices: Notices? = null,
    val restrictions: List<String>? = null,
    val availability: List<String>? = null,
    val cart: Cart? = null,
)
