/*
 * Serializable reply to an attribute update; a field missing from the input decodes as null.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class UpdateCartAttributesResponse(
    val notices: Notices? = null,
    val restrictions: List<String>? = null,
    val cart: Cart? = null,
)
