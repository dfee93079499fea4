/*
 * Serializable response holding a reward, goal and gift lists, an end instant and a schedule
 * identifier, with snake_case JSON keys mapped to camelCase properties.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.time.Instant

@Serializable
data class GoalsResponse(
    val reward: Reward,
    @SerialName("end_date") val endDate: Instant,
    val goals: List<Goal>,
    @SerialName("schedule_id") val scheduleId: Long,
    val gifts: List<Gift>
)
