/*
 * Models a payment sheet for kotlinx.serialization: each snake_case key maps to a property, and
 * nested types are handled by their own serializers.
 */
package com.yandex.pay.core.network.models.paytoken

import com.yandex.pay.core.network.models.MerchantDataDto
import com.yandex.pay.core.network.models.api.CountryCodeDto
import com.yandex.pay.core.network.models.api.CurrencyCodeDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so decoding fails when any of the six keys is absent.
 */
@Serializable
internal data class PaymentSheetDto(
    @SerialName("country_code") val countryCode: CountryCodeDto,
    @SerialName("currency_code") val currencyCode: CurrencyCodeDto,
    @SerialName("merchant") val merchant: MerchantDataDto,
    @SerialName("order") val order: OrderDto,
    @SerialName("payment_methods") val paymentMethods: List<PaymentMethodDto>,
    @SerialName("version") val version: Int,
)
