/*
 * One entry of a balance reply's transactions list; date and amount default to null when missing.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class BalanceResponseTransactionsInner (

    @SerialName("date")
    val date: kotlin.String? = null,

    @SerialName("amount")
    val amount: kotlin.Double? = null

)
