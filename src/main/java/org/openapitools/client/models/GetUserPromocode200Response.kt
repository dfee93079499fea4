package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Ответ с данными промокода
 *
 * @param promoId id промокода
 */
@Serializable

data class GetUserPromocode200Response (

    /* id промокода */
    @SerialName(value = "promo_id")
    val promoId: kotlin.String

)
