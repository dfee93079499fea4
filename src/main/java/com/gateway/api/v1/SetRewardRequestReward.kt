package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Reward payload of a set-reward request.
 * Only [type] is required; every other field is optional and omitted when null.
 */
@Serializable
data class SetRewardRequestReward(
    val type: GamesRewardType,
    val name: String? = null,
    @SerialName("quest_id") val questId: Int? = null,
    val activity: GamesActivity? = null,
    @SerialName("external_id") val externalId: Int? = null,
    val attempts: Int? = null,
    val code: String? = null,
    val cell: Int? = null
)
