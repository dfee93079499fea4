package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Reception du code promo
 *
 * @param code Le code promotionnel à ajouter
 */
@Serializable
data class PromoCodeAddRequest(
    @SerialName(value = "code")
    val code: kotlin.String,
)
