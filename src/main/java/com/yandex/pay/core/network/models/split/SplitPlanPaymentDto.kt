/*
 * Serializable model of one split-plan payment, with dateTime read from the "datetime" JSON key
 * and both it and status kept as raw strings.
 */
package com.yandex.pay.core.network.models.split

import com.yandex.pay.core.finances.FinancialAmount
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class SplitPlanPaymentDto(
    val amount: FinancialAmount,
    @SerialName("datetime") val dateTime: String,
    val status: String,
)
