/*
 * Serializable order total pairing a FinancialAmount with an optional label, which defaults to
 * null.
 */
package com.yandex.pay.core.network.models.paytoken

import com.yandex.pay.core.finances.FinancialAmount
import kotlinx.serialization.Serializable

@Serializable
internal data class OrderTotalDto(
    val amount: FinancialAmount,
    val label: String? = null,
)
