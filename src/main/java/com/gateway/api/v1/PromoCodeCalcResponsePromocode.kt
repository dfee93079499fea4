/*
 * Serializable promo code result: code must be present, while effects default to null when
 * missing.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class PromoCodeCalcResponsePromocode(
    val code: String,
    val effects: List<PromoCodeCalcResponsePromocodeEffectsInner>? = null
)
