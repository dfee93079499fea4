/*
 * Serializable request body carrying a token and the game status to set.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
public data class GameStatusSetRequest(
  public val token: String,
  public val status: GameStatusSetRequestStatus,
)
