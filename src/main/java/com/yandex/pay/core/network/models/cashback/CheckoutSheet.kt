/*
 * Serializable checkout model that maps snake_case JSON keys onto merchant, total and currency
 * properties.
 */
package com.yandex.pay.core.network.models.cashback

import com.yandex.pay.core.finances.FinancialAmount
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only orderTotal may be missing and then decodes as null; a missing merchant_id or currency_code
 * fails decoding.
 */
@Serializable
internal data class CheckoutSheet(
    @SerialName("merchant_id")
    val merchantId: String,
    @SerialName("order_total")
    val orderTotal: FinancialAmount? = null,
    @SerialName("currency_code")
    val currencyCode: String,
)
