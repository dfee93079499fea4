/*
 * Serializable response whose four nullable fields default to null, so any of them may be absent.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable
data class OrderResponse(
    val notices: Notices? = null,
    val restrictions: List<String>? = null,
    val availability: List<String>? = null,
    val cart: Cart? = null
)
