/*
 * Lists the reward types as an enum that kotlinx.serialization reads and writes by its
 * REWARD_TYPE_ strings; toString returns the same string.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Values: UNSPECIFIED,ATTEMPTS,BOX,PROMO_CODE,GAME_SCORE
 */
@Serializable

enum class GamesRewardType(val value: kotlin.String) {

    /**
     * The SerialName and the constructor value match on every constant, so the JSON text and
     * toString agree; a JSON string that names no constant fails to decode.
     */
    @SerialName(value = "REWARD_TYPE_UNSPECIFIED") UNSPECIFIED("REWARD_TYPE_UNSPECIFIED"),
    @SerialName(value = "REWARD_TYPE_ATTEMPTS") ATTEMPTS("REWARD_TYPE_ATTEMPTS"),
    @SerialName(value = "REWARD_TYPE_BOX") BOX("REWARD_TYPE_BOX"),
    @SerialName(value = "REWARD_TYPE_PROMO_CODE") PROMO_CODE("REWARD_TYPE_PROMO_CODE"),
    @SerialName(value = "REWARD_TYPE_GAME_SCORE") GAME_SCORE("REWARD_TYPE_GAME_SCORE");

    /**
     * Override [toString()] to return the value string instead of the enum constant name.
     */
    override fun toString(): kotlin.String = value

}
