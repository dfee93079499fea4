/*
 * Serializable 422 reply to order creation: a required BaseError list, with notices optional and
 * null by default.
 */
package com.gateway.api.v2.model

import com.gateway.api.v2.BaseError
import kotlinx.serialization.Serializable

@Serializable
data class CreateOrderError422Response(
    val errors: List<BaseError>,
    val notices: Notices? = null
)
