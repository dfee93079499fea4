/*
 * Serializable payload with a required errors list; notices and promo code are optional.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable
data class PromoCodeAdd422Response(
    val errors: List<BaseError>,
    val notices: Notices? = null,
    val promoCode: PromoCode? = null
)
