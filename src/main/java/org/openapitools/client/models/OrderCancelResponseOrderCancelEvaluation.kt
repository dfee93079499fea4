/*
 * Holds a cancel evaluation decoded from JSON: minimum cost, confirmation flag, residue and a list
 * of orders.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All four keys are required on decoding; the BigDecimal fields need a contextual serializer
 * registered in the Json configuration.
 */
@Serializable

data class OrderCancelResponseOrderCancelEvaluation (

    @SerialName(value = "MinCost") @Required val minCost: @Contextual java.math.BigDecimal,

    @SerialName(value = "Confirmation") @Required val confirmation: kotlin.Boolean,

    @SerialName(value = "Residue") @Required val residue: @Contextual java.math.BigDecimal,

    @SerialName(value = "Orders") @Required val orders: kotlin.collections.List<Order>

)
