/*
 * Holds a game's active flag and its start and stop instants, serialized under the same JSON key
 * names.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GamesActivity(

    @SerialName("active") val active: kotlin.Boolean,

    @SerialName("start") val start: kotlin.time.Instant,

    @SerialName("stop") val stop: kotlin.time.Instant
)
