/*
 * Serializable error body pairing a required error list with notices that default to null.
 */
package com.gateway.api.v2.model

import com.gateway.api.v2.BaseError
import kotlinx.serialization.Serializable

@Serializable
data class OrderError422Response(
    val errors: List<BaseError>,
    val notices: Notices? = null
)
