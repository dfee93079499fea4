/*
 * Serializable handover interval whose four string fields default to null when the input omits
 * them.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class GetHandoverIntervalsInner (
  val id: String? = null,
  val from: String? = null,
  val to: String? = null,
  val type: String? = null
)
