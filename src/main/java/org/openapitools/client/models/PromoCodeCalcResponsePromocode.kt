package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Информация по промокоду.
 *
 * @param code Промокод.
 * @param effects Эффекты применения промокода.
 */
@Serializable

data class PromoCodeCalcResponsePromocode (

    /* Промокод. */
    @SerialName(value = "code")
    val code: String,

    /* Эффекты применения промокода. */
    @SerialName(value = "effects")
    val effects: List<PromoCodeCalcResponsePromocodeEffectsInner>? = null

)
