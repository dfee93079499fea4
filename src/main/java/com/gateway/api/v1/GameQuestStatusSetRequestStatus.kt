/*
 * Holds an id with its completed and rewarded counts, read and written under snake_case JSON keys.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GameQuestStatusSetRequestStatus(
    val id: Long,
    @SerialName("completed_count")
    val completedCount: Long,
    @SerialName("rewarded_count")
    val rewardedCount: Long
)
