package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Элемент блока предпросмотра.
 */
@Serializable
data class PreviewBlockItem (

    /* Заголовок */
    @SerialName(value = "title")
    val title: kotlin.String,

    /* Дата (строка) */
    @SerialName(value = "date")
    val date: kotlin.String,

    /* Описание */
    @SerialName(value = "description")
    val description: kotlin.String,

    /* Ссылка */
    @SerialName(value = "link")
    val link: kotlin.String

)
