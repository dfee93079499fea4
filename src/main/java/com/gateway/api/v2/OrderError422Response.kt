/*
 * Serializable 422 error body with a required list of BaseError items and optional notices that
 * default to null.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable
data class OrderError422Response(
        val errors: List<BaseError>,
        val notices: Notices? = null,
)
