/*
 * Holds a quest's rule, mapping the snake_case JSON keys max_count and needed_count, with a nested
 * reward.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only value is optional and defaults to null.
 */
@Serializable
data class GameResponseQuestsInnerRule (

    @SerialName(value = "max_count")
    val maxCount: Int,

    @SerialName(value = "needed_count")
    val neededCount: Int,
    val reward: GameResponseQuestsInnerRuleReward,
    val value: String? = null

)
