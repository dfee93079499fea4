/*
 * Holds one reward decoded with kotlinx.serialization: id, type, name and activity are required,
 * while questId, externalId, attempts, code and cell default to null when their keys are absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class RewardEntityResponse (

    @SerialName(value = "id")
    val id: kotlin.Int,

    @Contextual @SerialName(value = "type")
    val type: GamesRewardType,

    @SerialName(value = "name")
    val name: kotlin.String,

    @SerialName(value = "activity")
    val activity: GamesActivity,

    @SerialName(value = "quest_id")
    val questId: kotlin.Int? = null,

    @SerialName(value = "external_id")
    val externalId: kotlin.Int? = null,

    @SerialName(value = "attempts")
    val attempts: kotlin.Int? = null,

    @SerialName(value = "code")
    val code: kotlin.String? = null,

    @SerialName(value = "cell")
    val cell: kotlin.Int? = null

)
