/*
 * Card balance reply carrying the card number and balance, plus an optional image URL and
 * transaction list.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because cardNumber and balance have no defaults, decoding needs both to be present.
 */
@Serializable

data class BalanceResponse (

    @SerialName("cardNumber")
    val cardNumber: kotlin.String,

    @SerialName("balance")
    val balance: kotlin.Double,

    @SerialName("urlImage")
    val urlImage: kotlin.String? = null,

    @SerialName("transactions")
    val transactions: kotlin.collections.List<BalanceResponseTransactionsInner>? = null

)
