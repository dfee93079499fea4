/*
 * Serializable reply with a success flag and an optional reward that is null when the key is
 * absent.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class GameQuestStatusSetResponse(
    val success: Boolean,
    val reward: GameQuestStatusSetResponseReward? = null
)
