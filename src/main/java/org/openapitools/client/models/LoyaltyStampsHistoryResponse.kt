/*
 * Serializable stamp history response holding a summary, a list of operations, and a totalCount
 * that is stored separately from the list's own size.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoyaltyStampsHistoryResponse(
@SerialName("summary") val summary: LoyaltyStampsSummary,
@SerialName("items") val items: List<LoyaltyStampsOperation>,
@SerialName("totalCount") val totalCount: kotlin.Int
)
