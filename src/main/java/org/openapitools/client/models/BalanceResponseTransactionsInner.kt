/*
 * Serializable entry in a balance response's transaction list, with both fields optional.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * Null defaults let kotlinx.serialization decode entries lacking date or amount.
 */
@Serializable

data class BalanceResponseTransactionsInner (

    val date: kotlin.String? = null,

    val amount: kotlin.Double? = null

)
