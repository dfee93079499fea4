/*
 * Serializable cart response whose fields all default to null, so missing JSON fields still
 * decode.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class GetCartResponse(
    val notices: Notices? = null,
    val restrictions: List<String>? = null,
    val cart: Cart? = null,
)
