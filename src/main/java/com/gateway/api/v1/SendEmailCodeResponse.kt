package com.gateway.api.v1

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param nextTryAllowedAt Дата и время, когда пользователь сможет отправить код еще раз
 */

@Serializable
data class SendEmailCodeResponse(

    @SerialName(value = "nextTryAllowedAt")
    @Required val nextTryAllowedAt: kotlin.String

)
