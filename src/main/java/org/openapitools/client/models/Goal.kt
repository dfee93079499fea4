package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Goal data
 * @param goalId The goal ID
 * @param name The goal name
 * @param progress The progress of the goal
 * @param status The goal status
 * @param kind The goal type
 * @param icon The goal icon
 * @param hideGoalTransition Whether to hide goal transition
 * @param customLink Custom link
 */
@Serializable
data class Goal (

    @SerialName("goal_id")
    val goalId: Long,

    @SerialName("name")
    val name: String,

    @SerialName("progress")
    val progress: GoalProgress,

    @SerialName("status")
    val status: String,

    @SerialName("kind")
    val kind: Int,

    @SerialName("icon")
    val icon: String,

    @SerialName("hide_goal_transition")
    val hideGoalTransition: Boolean,

    @SerialName("custom_link")
    val customLink: String? = null

)
