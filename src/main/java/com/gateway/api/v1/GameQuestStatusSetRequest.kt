/*
 * Serializable request body pairing a token string with the quest status to set.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class GameQuestStatusSetRequest(
    val token: String,
    val status: GameQuestStatusSetRequestStatus
)
