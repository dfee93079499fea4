/*
 * Holds one reward record for kotlinx.serialization, with snake_case JSON keys mapped onto
 * camelCase properties.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The first four properties have no default, so decoding fails when their keys are missing, while
 * every later property falls back to null when its key is absent.
 */
@Serializable
public data class GameQuestStatusSetResponseReward(
    public val id: Long,
    @SerialName(value = "reward_type")
    public val rewardType: GamesRewardType,
    public val name: String,
    @SerialName(value = "quest_id")
    public val questId: Long,
    @SerialName(value = "external_id")
    public val externalId: Long? = null,
    public val attempts: Long? = null,
    public val code: String? = null,
    @SerialName(value = "result_code")
    public val resultCode: Long? = null,
    public val activity: GamesActivity? = null,
)
