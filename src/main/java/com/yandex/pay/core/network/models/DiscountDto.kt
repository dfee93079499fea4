/*
 * Serializable model of one discount; the JSON key discount_id fills id, and the other keys match
 * the property names.
 */
package com.yandex.pay.core.network.models

import com.yandex.pay.core.finances.FinancialAmount
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class DiscountDto(
    @SerialName("discount_id") val id: String,
    val amount: FinancialAmount,
    val description: String
)
