/*
 * Holds a serializable error payload: a list of errors plus optional notices.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable
data class TmsErrorResponse(
    val errors: List<BaseError>,
    val notices: Notices? = null
)
