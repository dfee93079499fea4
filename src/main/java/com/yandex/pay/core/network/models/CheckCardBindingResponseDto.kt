package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so missing JSON keys decode without error.
 */
@Serializable
data class CheckCardBindingResponseDto(
    val status: String? = null,
    @SerialName("card_id")
    val cardId: String? = null,
    // Статус 3ds верификации
    @SerialName("status_3ds")
    val status3ds: String? = null,
    // Ссылка на страничку с 3ds верификацией
    @SerialName("redirect_3ds_url")
    val redirectUrl: String? = null
)
