/*
 * Carries a cashback spending limit for one period, with its dates and amounts kept as unparsed
 * strings.
 */
package com.yandex.pay.core.network.models.cashback

import com.yandex.pay.core.network.models.api.CurrencyCodeDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * spent and currency have no SerialName, so their serialized keys are the property names
 * themselves.
 */
@Serializable
internal data class CashbackLimitsDto(
    @SerialName("period_start")
    val periodStart: String,
    @SerialName("period_end")
    val periodEnd: String,
    @SerialName("spending_limit")
    val spendingLimit: String,
    val spent: String,
    val currency: CurrencyCodeDto
)
