/*
 * Holds one promo identifier string, mapped to the JSON field promo_id.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class GetUserPromocode200Response (

    @SerialName(value = "promo_id")
    val promoId: kotlin.String

)
