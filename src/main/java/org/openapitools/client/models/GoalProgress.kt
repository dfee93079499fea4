package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The progress of the goal
 * @param current Current progress value
 * @param target Target progress value
 */
@Serializable
data class GoalProgress (

    @SerialName("current")
    val current: Int,

    @SerialName("target")
    val target: Int

)
