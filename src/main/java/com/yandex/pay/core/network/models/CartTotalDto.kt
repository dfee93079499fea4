/*
 * Serializable cart total pairing a FinancialAmount with an optional label that defaults to null.
 */
package com.yandex.pay.core.network.models

import com.yandex.pay.core.finances.FinancialAmount
import kotlinx.serialization.Serializable

@Serializable
public data class CartTotalDto(
    /**
     * Сумма товара в корзине
     */
    val amount: FinancialAmount,

    val label: String? = null
)
