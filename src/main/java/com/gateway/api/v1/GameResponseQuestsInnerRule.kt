package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param maxCount max_count
 * @param neededCount needed_count
 * @param value value
 */
@Serializable

data class GameResponseQuestsInnerRule(

    @SerialName(value = "max_count")
    val maxCount: kotlin.Int,

    @SerialName(value = "needed_count")
    val neededCount: kotlin.Int,

    @SerialName(value = "reward")
    val reward: GameResponseQuestsInnerRuleReward,

    @SerialName(value = "value")
    val value: kotlin.String? = null

)
