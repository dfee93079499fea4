/*
 * Carries a reward, end date, goals, schedule id and gifts mapped from snake_case JSON keys, each
 * required.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GoalsResponse (

    @SerialName(value = "reward")
    val reward: Reward,

    @Contextual
    @SerialName(value = "end_date")
    val endDate: java.time.OffsetDateTime,

    @SerialName(value = "goals")
    val goals: List<Goal>,

    @SerialName(value = "schedule_id")
    val scheduleId: kotlin.Long,

    @SerialName(value = "gifts")
    val gifts: List<Gift>

)
