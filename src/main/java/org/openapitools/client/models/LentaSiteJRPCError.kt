package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 *
 * @param code Код ошибки
 * @param message Короткое понятное описание ошибки
 * @param propertyClass Код ошибки в читаемом формате
 * @param description Черновое описание ошибки
 * @param `data` Контекст ошибки
 */
@Serializable

data class LentaSiteJRPCError (

    /* Код ошибки */
    @SerialName(value = "code")
    val code: kotlin.Int,

    /* Короткое понятное описание ошибки */
    @SerialName(value = "message")
    val message: kotlin.String,

    /* Код ошибки в читаемом формате */
    @SerialName(value = "class")
    val propertyClass: kotlin.String,

    /* Черновое описание ошибки */
    @SerialName(value = "description")
    val description: kotlin.String,

    /* Контекст ошибки */
    @SerialName(value = "data")
    val `data`: kotlin.collections.List<@Contextual kotlin.Any>? = null

)
