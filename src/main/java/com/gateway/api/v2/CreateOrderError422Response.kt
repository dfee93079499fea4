/*
 * Serializable 422 create-order body with a required errors list and optional notices defaulting
 * to null.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable
data class CreateOrderError422Response(
    val errors: List<BaseError>,
    val notices: Notices? = null
)
