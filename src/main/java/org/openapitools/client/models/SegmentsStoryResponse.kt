package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Информация о блоке Сторис
 *
 * @param placeholder Настройки блока
 */
@Serializable

data class SegmentsStoryResponse (

    @SerialName(value = "placeholder")
    val placeholder: kotlin.collections.Map<kotlin.String, kotlin.String>

)
