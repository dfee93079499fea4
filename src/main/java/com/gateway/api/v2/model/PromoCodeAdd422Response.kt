/*
 * Serializable payload: errors is required, while notices and promoCode default to null, so they
 * may be absent.
 */
package com.gateway.api.v2.model

import com.gateway.api.v2.BaseError
import kotlinx.serialization.Serializable

@Serializable
data class PromoCodeAdd422Response(
    val errors: List<BaseError>,
    val notices: Notices? = null,
    val promoCode: PromoCode? = null
)
