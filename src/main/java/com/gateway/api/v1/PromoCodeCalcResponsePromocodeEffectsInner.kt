/*
 * Serializable record of one promo code effect; every field defaults to null when it is missing
 * from the input.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
public data class PromoCodeCalcResponsePromocodeEffectsInner(
    public val type: Int? = null,
    public val alias: String? = null,
    public val title: String? = null,
    public val text: String? = null,
)
