package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Параметры
 *
 * @param confirmationPhoneNumber Телефонный номер для верификации, на который клиент должен сделать звонок
 * @param qrCodeUri Ссылка на QR-код
 */

@Serializable
data class CallAuthStart200ResponseParameters(
    @SerialName(value = "confirmationPhoneNumber") val confirmationPhoneNumber: kotlin.String,
    @SerialName(value = "qrCodeUri") val qrCodeUri: kotlin.String,
)
