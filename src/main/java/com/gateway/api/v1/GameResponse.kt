/*
 * Serializable record of one game, with its activity, quests, banner and main reward.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any key is missing.
 */
@Serializable
data class GameResponse(
    val name: String,
    val code: String,
    val activity: GamesActivity,
    val quests: List<GameResponseQuestsInner>,
    val banner: GameBanner,
    @SerialName("main_reward") val mainReward: GameMainReward,
)
