/*
 * Serializable list of available payment method names, read from the JSON key "available".
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PaymentMethodRulesDto(
    @SerialName("available")
    val availablePaymentMethods: List<String>,
)
