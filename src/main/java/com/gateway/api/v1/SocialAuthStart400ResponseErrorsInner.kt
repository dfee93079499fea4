package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
*
* @param code Машиночитаемый код ошибки
* @param message Человекочитаемое описание ошибки
*/
@Serializable
data class SocialAuthStart400ResponseErrorsInner (

    /* Машиночитаемый код ошибки */
    @SerialName(value = "code")
    val code: kotlin.String,

    /* Человекочитаемое описание ошибки */
    @SerialName(value = "message")
    val message: kotlin.String

)
