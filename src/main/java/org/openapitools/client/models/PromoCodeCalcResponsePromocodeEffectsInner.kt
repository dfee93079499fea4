package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Эффект.
 *
 * @param type Тип эффекта.
 * @param alias Сокращённое название эффекта.
 * @param title Развёрнутое название эффекта.
 * @param text Описание эффекта.
 */
@Serializable

data class PromoCodeCalcResponsePromocodeEffectsInner (

    /* Тип эффекта. */
    @SerialName(value = "type")
    val type: kotlin.Int? = null,

    /* Сокращённое название эффекта. */
    @SerialName(value = "alias")
    val alias: String? = null,

    /* Развёрнутое название эффекта. */
    @SerialName(value = "title")
    val title: String? = null,

    /* Описание эффекта. */
    @SerialName(value = "text")
    val text: String? = null

)
