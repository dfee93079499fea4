/*
 * Serializable payment method type; its only constant is CARD.
 */
package com.yandex.pay.core.network.models.paytoken

import kotlinx.serialization.Serializable

@Serializable
internal enum class PaymentMethodTypeDto {
    CARD,
}
