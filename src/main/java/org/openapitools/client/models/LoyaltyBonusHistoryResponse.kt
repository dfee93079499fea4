package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * История операций с бонусами
 */
@Serializable

data class LoyaltyBonusHistoryResponse (

    @SerialName(value = "summary")
    val summary: LoyaltyBonusSummary,

    @SerialName(value = "items")
    val items: kotlin.collections.List<LoyaltyBonusOperation>,

    @SerialName(value = "totalCount")
    val totalCount: kotlin.Int

)
