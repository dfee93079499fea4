/*
 * Carries cashback figures decoded from JSON; each amount stays a String, left for callers to
 * parse.
 */
package com.yandex.pay.core.network.models.cashback.v1

import com.yandex.pay.core.network.models.cashback.CashbackLimitsDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing "cashback_limits" key decodes to null; any other missing key makes decoding fail.
 */
@Serializable
internal data class CashbackDto(
    @SerialName("amount") val amount: String,
    @SerialName("category") val category: String,
    @SerialName("cashback_limits") val cashbackLimits: CashbackLimitsDto? = null,
    @SerialName("yabank_amount") val yaBankAmount: String,
    @SerialName("total_cashback_amount") val totalCashbackAmount: String,
    @SerialName("sbp_category") val sbpCategory: String,
    @SerialName("sbp_amount") val sbpTotalAmount: String
)
