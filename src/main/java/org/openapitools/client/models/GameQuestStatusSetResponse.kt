/*
 * Decoded reply to a quest status update, with a required success flag and an optional reward.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing reward key decodes as null.
 */
@Serializable

data class GameQuestStatusSetResponse (

    @SerialName(value = "success")
    val success: kotlin.Boolean,

    @SerialName(value = "reward")
    val reward: GameQuestStatusSetResponseReward? = null

)
