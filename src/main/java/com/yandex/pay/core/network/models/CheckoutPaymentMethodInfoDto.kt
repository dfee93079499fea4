package com.yandex.pay.core.network.models

import com.yandex.pay.core.network.models.paytoken.PaymentMethodTypeDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents checkout payment method info for card from checkout response DTO.
 */
@Serializable
internal data class CheckoutPaymentMethodInfoDto(
    @SerialName("card_network")
    val cardNetworkDto: String,
    @SerialName("type")
    val paymentMethodType: PaymentMethodTypeDto,
    @SerialName("card_last4")
    val lastFourDigits: String,
)
