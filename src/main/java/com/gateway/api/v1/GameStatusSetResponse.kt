/*
 * Serializable reply to a status set request, carrying only a success flag.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
public data class GameStatusSetResponse(
  public val success: Boolean,
)
