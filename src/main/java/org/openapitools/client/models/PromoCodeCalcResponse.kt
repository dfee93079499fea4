/*
 * Holds a decoded promo-code calculation; promocode and items have no defaults, so input lacking
 * either fails to decode.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PromoCodeCalcResponse(

    @SerialName("promocode")
    val promocode: PromoCodeCalcResponsePromocode,

    @SerialName("items")
    val items: List<PromoCodeCalcResponseItemsInner>
)
