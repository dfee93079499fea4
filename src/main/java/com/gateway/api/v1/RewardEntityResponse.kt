/*
 * Holds one serialized reward entry with its type, activity and optional details.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent JSON keys leave the five nullable fields null, and quest_id and external_id map to their
 * properties through SerialName.
 */
@Serializable
data class RewardEntityResponse(
    val id: Int,
    val type: GamesRewardType,
    val name: String,
    val activity: GamesActivity,
    @SerialName("quest_id") val questId: Int? = null,
    @SerialName("external_id") val externalId: Int? = null,
    val attempts: Int? = null,
    val code: String? = null,
    val cell: Int? = null,
)
