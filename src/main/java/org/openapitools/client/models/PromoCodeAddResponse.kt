package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Resultat de lajout du code promo
 *
 * @param code Le promoCode qui a été ajouté.
 * @param message Message de retour
 */
@Serializable
data class PromoCodeAddResponse(
    @SerialName(value = "code")
    val code: kotlin.String,
    @SerialName(value = "message")
    val message: kotlin.String? = null,
)
