/*
 * Defines the serializable reward kinds; each constant's JSON name and its stored string are
 * identical, so encoding, decoding and toString all produce the same text.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class GamesRewardType(public val `value`: String) {
    @SerialName(value = "REWARD_TYPE_UNSPECIFIED")
    REWARD_TYPE_UNSPECIFIED("REWARD_TYPE_UNSPECIFIED"),
    @SerialName(value = "REWARD_TYPE_ATTEMPTS")
    REWARD_TYPE_ATTEMPTS("REWARD_TYPE_ATTEMPTS"),
    @SerialName(value = "REWARD_TYPE_BOX")
    REWARD_TYPE_BOX("REWARD_TYPE_BOX"),
    @SerialName(value = "REWARD_TYPE_PROMO_CODE")
    REWARD_TYPE_PROMO_CODE("REWARD_TYPE_PROMO_CODE"),
    @SerialName(value = "REWARD_TYPE_GAME_SCORE")
    REWARD_TYPE_GAME_SCORE("REWARD_TYPE_GAME_SCORE"),
    ;

    /**
     * Returns the stored wire string, so the printed text still matches JSON even if a constant is
     * renamed.
     */
    public override fun toString(): String = value
}
