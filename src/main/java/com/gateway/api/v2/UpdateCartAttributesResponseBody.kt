/*
 * Response body for a cart attribute update, where every field defaults to null so JSON missing
 * any key still decodes.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable
data class UpdateCartAttributesResponseBody (
    val notices: Notices? = null,
    val restrictions: List<String>? = null,
    val availability: List<String>? = null,
    val cart: Cart? = null
)
