/*
 * Serializable balance holding an optional chip count as a Long, null when absent.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class Balances(
  val chips: Long? = null,
)
