package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Request to start a game.
 * @param gameCode code of the game to start.
 * @param refCode optional ref code; left out of the output when null.
 */
@Serializable
data class StartGameRequestDeprecated(
    val gameCode: String,
    val refCode: String? = null
)
