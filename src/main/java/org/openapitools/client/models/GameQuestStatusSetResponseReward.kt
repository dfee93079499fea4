/*
 * Models one reward entry of a JSON payload as an immutable kotlinx.serialization data class,
 * mapping snake_case keys to properties.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if id, reward_type, name or quest_id is absent, while the other keys default to
 * null; rewardType is contextual, so the Json instance's SerializersModule must provide a
 * GamesRewardType serializer.
 */
@Serializable

data class GameQuestStatusSetResponseReward (

    @SerialName(value = "id") @Required val id: kotlin.Long,

    @Contextual @SerialName(value = "reward_type") @Required val rewardType: GamesRewardType,

    @SerialName(value = "name") @Required val name: kotlin.String,

    @SerialName(value = "quest_id") @Required val questId: kotlin.Long,

    @SerialName(value = "external_id") val externalId: kotlin.Long? = null,

    @SerialName(value = "attempts") val attempts: kotlin.Long? = null,

    @SerialName(value = "code") val code: kotlin.String? = null,

    @SerialName(value = "result_code") val resultCode: kotlin.Long? = null,

    @SerialName(value = "activity") val activity: GamesActivity? = null

)
