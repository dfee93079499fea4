package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Информация об удалении промокода.
 *
 * @param result Результат удаления
 */
@Serializable

data class PromoCodeDeleteResponse (

    /* Результат удаления */
    @SerialName(value = "result")
    val result: String

)
