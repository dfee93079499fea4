/*
 * Serializable cart response whose fields all default to null, so JSON missing any key still
 * decodes.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class GetCartResponseBody(
    val notices: Notices? = null,
    val restrictions: List<String>? = null,
    val availability: List<String>? = null,
    val cart: Cart? = null
)
