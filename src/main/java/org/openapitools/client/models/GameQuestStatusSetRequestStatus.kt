/*
 * Holds one quest's id and its completed and rewarded counts as JSON-mapped fields.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With no defaults, decoding needs all three keys.
 */
@Serializable

data class GameQuestStatusSetRequestStatus (

    @SerialName(value = "id")
    val id: kotlin.Long,

    @SerialName(value = "completed_count")
    val completedCount: kotlin.Long,

    @SerialName(value = "rewarded_count")
    val rewardedCount: kotlin.Long

)
