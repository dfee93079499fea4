/*
 * Serializable payload carrying one Long id and no other fields.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class HideRequest(
  val id: Long,
)
