/*
 * Order response in which every field defaults to null, so decoded input may leave out any of
 * them.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class OrderResponse(
    val notices: Notices? = null,
    val restrictions: List<String>? = null,
    val availability: List<String>? = null,
    val cart: Cart? = null
)
