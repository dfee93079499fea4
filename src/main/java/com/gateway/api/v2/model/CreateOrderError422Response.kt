package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

/**
 * Errors must be present in the body; a missing notices field becomes null.
 */
@Serializable
data class CreateOrderError422Response(
    val errors: List<BaseError>,
    val notices: Notices? = null
)
