/*
 * Serializable reply whose result decodes to null when the payload omits it.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class VoteResponse(
  val result: Boolean? = null
)
