/*
 * Serializable request body with an optional interval, comment and preference list; each field
 * defaults to null.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
public data class UpdateIntervalRequest(
  public val interval: UpdateIntervalRequestInterval? = null,
  public val comment: String? = null,
  public val preferences: List<String>? = null
)
