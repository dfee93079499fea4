/*
 * Describes one entry in the history's operations list, with each property mapped to the JSON key
 * of the same name.
 */
package com.gateway.api.v1

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding needs date, type and amount present, but orderId may be omitted.
 */
@Serializable
data class LegalEntityOperationsHistoryOperationsInner(@SerialName("operationDate") @Required val operationDate: Long,

    @SerialName("operationType") @Required val operationType: String,

    @SerialName("amount") @Required val amount: Long,

    @SerialName("orderId") val orderId: String? = null)
