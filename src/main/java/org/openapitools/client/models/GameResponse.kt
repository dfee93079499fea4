/*
 * Holds one game's name, code, activity, quests, banner and main reward, which
 * kotlinx.serialization maps from JSON keys such as main_reward.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so decoding fails if any of these six keys is missing from the
 * JSON.
 */
@Serializable

data class GameResponse (

    @SerialName("name")
    val name: kotlin.String,

    @SerialName("code")
    val code: kotlin.String,

    @SerialName("activity")
    val activity: GamesActivity,

    @SerialName("quests")
    val quests: kotlin.collections.List<GameResponseQuestsInner>,

    @SerialName("banner")
    val banner: GameBanner,

    @SerialName("main_reward")
    val mainReward: GameMainReward

)
