/*
 * Promo code result plus item list; both are required when decoding.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class PromoCodeCalcResponse(

    val promocode: PromoCodeCalcResponsePromocode,
    val items: List<PromoCodeCalcResponseItemsInner>
)
