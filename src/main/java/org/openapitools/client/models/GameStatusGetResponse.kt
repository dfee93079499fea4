/*
 * Maps the JSON status response of a game, with its level, score, current and last attempt counts,
 * a final flag, and counts of active and inactive days.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field is nullable or has a default, so decoding fails when any of these keys is missing.
 */
@Serializable

data class GameStatusGetResponse (

    @SerialName(value = "level") val level: kotlin.Long,

    @SerialName(value = "score") val score: kotlin.Long,

    @SerialName(value = "attempts") val attempts: kotlin.Long,

    @SerialName(value = "final") val `final`: kotlin.Boolean,

    @SerialName(value = "last_attempts") val lastAttempts: kotlin.Long,

    @SerialName(value = "active_days") val activeDays: kotlin.Long,

    @SerialName(value = "inactive_days") val inactiveDays: kotlin.Long

)
