/*
 * Serializable entry for one game: its name and code, plus nested activity, banner and main reward
 * objects, with mainReward read from the JSON key main_reward.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GamesResponseInner(

    @SerialName("name") val name: kotlin.String,

    @SerialName("code") val code: kotlin.String,

    @SerialName("activity") val activity: GamesActivity,

    @SerialName("banner") val banner: GameBanner,

    @SerialName("main_reward") val mainReward: GameMainReward
)
