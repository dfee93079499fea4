package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents checkout response DTO.
 */
@Serializable
internal data class CheckoutResponseDto(
    @SerialName("payment_token")
    val paymentToken: String,
    @SerialName("payment_method_info")
    val paymentMethodInfo: CheckoutPaymentMethodInfoDto,
)
