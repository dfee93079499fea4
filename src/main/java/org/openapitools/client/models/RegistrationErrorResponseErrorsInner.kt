package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * エラーリスト
 *
 * @param message エラーメッセージ
 */
@Serializable

data class RegistrationErrorResponseErrorsInner (

    /* エラーメッセージ */
    @SerialName(value = "message") val message: kotlin.String

)
