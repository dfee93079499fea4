/*
 * Holds a merchant id, currency code and order amount, which kotlinx.serialization writes under
 * snake_case keys.
 */
package com.yandex.pay.core.network.models.split

import com.yandex.pay.core.finances.FinancialAmount
import com.yandex.pay.core.network.models.api.CurrencyCodeDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the three fields has a default, so decoding fails if any key is missing.
 */
@Serializable
data class SplitPlansRequestDto(
    @SerialName("merchant_id")
    val merchantId: String,
    @SerialName("currency_code")
    val currencyCode: CurrencyCodeDto,
    @SerialName("order_amount")
    val orderAmount: FinancialAmount,
)
