package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Элемент списка привилегий.
 */
@Serializable
data class PrivilegeItem (

    /* Id оригинала. */
    @SerialName(value = "OriginalId")
    val originalId: kotlin.Int,

    /* Количество. */
    @SerialName(value = "Quantity")
    val quantity: kotlin.Int,

    /* Название. */
    @SerialName(value = "Name")
    val name: kotlin.String,

    /* Ссылка на маленькое изображение. */
    @SerialName(value = "ImageSmallUrl")
    val imageSmallUrl: kotlin.String,

    /* Ссылка на изображение предпросмотра. */
    @SerialName(value = "ImagePreviewUrl")
    val imagePreviewUrl: kotlin.String

)
