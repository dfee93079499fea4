/*
 * Kotlinx-serializable goal record; snake_case JSON keys map to camelCase properties, and progress
 * nests a GoalProgress.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only customLink has a default (null), so input may omit custom_link but must carry every other
 * field.
 */
@Serializable
data class Goal(
    @SerialName("goal_id") val goalId: Long,
    val name: String,
    val progress: GoalProgress,
    val status: String,
    val kind: Int,
    val icon: String,
    @SerialName("hide_goal_transition") val hideGoalTransition: Boolean,
    @SerialName("custom_link") val customLink: String? = null
)
