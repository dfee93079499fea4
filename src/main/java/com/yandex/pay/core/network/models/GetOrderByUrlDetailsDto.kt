/*
 * Holds order details decoded from JSON with kotlinx.serialization, where each @SerialName maps a
 * snake_case JSON key onto a camelCase property and the other properties use their own names as
 * keys.
 */
package com.yandex.pay.core.network.models

import com.yandex.pay.core.network.models.api.CurrencyCodeDto
import com.yandex.pay.core.network.models.metadata.Metadata
import com.yandex.pay.core.network.models.order.CheckoutOrderId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Five properties have no default: paymentMethodRules, orderId, checkoutOrderId, cart and
 * currencyCode. Decoding fails if any of them is absent. Absent optional fields decode as null,
 * and an absent is_prepayment decodes as false.
 */
@Serializable
internal data class GetOrderByUrlDetailsDto(
    @SerialName("payment_method_rules") val paymentMethodRules: PaymentMethodRulesDto,
    @SerialName("order_id") val orderId: String,
    @SerialName("payment_method") val paymentMethod: PaymentMethod? = null,
    @SerialName("checkout_order_id") val checkoutOrderId: CheckoutOrderId,
    val cart: CartDto,
    @SerialName("currency_code") val currencyCode: CurrencyCodeDto,
    val metadata: Metadata? = null,
    @SerialName("required_fields") val requiredFields: RequiredFieldsDto? = null,
    val discounts: DiscountsDto? = null,
    @SerialName("is_prepayment") val isPrepayment: Boolean = false,
    val features: FeaturesDto? = null
)
