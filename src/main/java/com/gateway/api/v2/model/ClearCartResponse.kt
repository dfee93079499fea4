package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

/**
 * notices defaults to null, so a body without that field still decodes.
 */
@Serializable
data class ClearCartResponse(
    val notices: List<Notice>? = null
)
