package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * Balance response for a specific card
 */
@Serializable

data class BalanceResponse (

    val cardNumber: kotlin.String,

    val balance: kotlin.Double,

    val urlImage: kotlin.String? = null,

    val transactions: kotlin.collections.List<BalanceResponseTransactionsInner>? = null

)
