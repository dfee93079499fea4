/*
 * Holds one string session ID and is encoded and decoded with kotlinx.serialization.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class SyncAuthSessionResponse(
  val sessionId: String,
)
