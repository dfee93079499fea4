/*
 * Internal serializable error body: a required BaseError list plus optional notices that default
 * to null.
 */
package com.gateway.api.v2.model

import com.gateway.api.v2.BaseError
import kotlinx.serialization.Serializable

@Serializable
internal data class TmsErrorResponse(
    val errors: List<BaseError>,
    val notices: Notices? = null,
)
