package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param icon Описание иконки
 * @param step Описание действия
 */
@Serializable

data class ReferralDescriptionInstruction (

    /* Описание иконки */
    @SerialName(value = "icon")
    val icon: kotlin.String? = null,

    /* Описание действия */
    @SerialName(value = "step")
    val step: kotlin.String? = null

)
