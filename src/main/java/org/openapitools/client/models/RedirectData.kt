package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * Данные редиректа
 */

@Serializable

data class RedirectData (

    /* Ссылка для редиректа */
    val redirectUrl: kotlin.String,

    /* Сообщение */
    val message: kotlin.String? = null

)
