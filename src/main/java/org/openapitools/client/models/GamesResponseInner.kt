/*
 * Holds one entry of a games response, mapped to and from a JSON object by kotlinx.serialization;
 * the JSON key main_reward is renamed to mainReward, and the nested objects are decoded by their
 * own serializers.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property is nullable or has a default, so decoding fails unless all five keys are present.
 */
@Serializable

data class GamesResponseInner (

    @SerialName(value = "name") val name: kotlin.String,

    @SerialName(value = "code") val code: kotlin.String,

    @SerialName(value = "activity") val activity: GamesActivity,

    @SerialName(value = "banner") val banner: GameBanner,

    @SerialName(value = "main_reward") val mainReward: GameMainReward

)
