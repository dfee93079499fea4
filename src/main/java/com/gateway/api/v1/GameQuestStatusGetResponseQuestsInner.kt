/*
 * Serializable entry for one quest's status, whose SerialName annotations map camelCase properties
 * to snake_case JSON keys such as completed_count and last_update.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.time.Instant

@Serializable
data class GameQuestStatusGetResponseQuestsInner(
    val id: Long,

    @SerialName("completed_count")
    val completedCount: Long,

    @SerialName("rewarded_count")
    val rewardedCount: Long,

    @SerialName("last_update")
    val lastUpdate: Instant,
)
