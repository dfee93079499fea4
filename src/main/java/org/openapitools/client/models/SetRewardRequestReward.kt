/*
 * Models the reward part of a set-reward request for kotlinx.serialization. Each property maps to
 * the snake_case JSON key given in its SerialName. Only type is required, and every other field
 * defaults to null when left out.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class SetRewardRequestReward (

    @Contextual
    @SerialName(value = "type") val type: GamesRewardType,

    @SerialName(value = "name") val name: kotlin.String? = null,

    @SerialName(value = "quest_id") val questId: kotlin.Int? = null,

    @SerialName(value = "activity") val activity: GamesActivity? = null,

    @SerialName(value = "external_id") val externalId: kotlin.Int? = null,

    @SerialName(value = "attempts") val attempts: kotlin.Int? = null,

    @SerialName(value = "code") val code: kotlin.String? = null,

    @SerialName(value = "cell") val cell: kotlin.Int? = null

)
