package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 
 *
 * @param cardNumber Номер карты
 */
@Serializable

data class LoyaltyOkeyCardResponse (

    /* Номер карты */
    @SerialName(value = "cardNumber") val cardNumber: kotlin.String

)
