/*
 * Serializes an order: the currency code and cart must be present, while required fields and the
 * encrypted token default to null when absent.
 */
package com.yandex.pay.core.network.models

import com.yandex.pay.core.network.models.api.CurrencyCodeDto
import com.yandex.pay.core.network.models.renderdetails.EncryptedToken
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The encrypted token uses the bare JSON key "t".
 */
@Serializable
internal data class OrderDetailsDto(
    @SerialName("currency_code") val currencyCode: CurrencyCodeDto,
    @SerialName("cart") val cart: CartDto,
    @SerialName("required_fields") val requiredFields: RequiredFieldsDto? = null,
    @SerialName("t") val encryptedToken: EncryptedToken? = null,
)
