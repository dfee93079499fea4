/*
 * Serializable error body pairing the single ERROR_INTERNAL code with a message and optional error
 * details, whose serializer must be registered contextually.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class InternalServerErrorResponse(
  val code: Code,
  val message: String,
  val errors: List<@Contextual Any>? = null
) {
  @Serializable
  enum class Code(val value: String) {
    ERROR_INTERNAL("ERROR_INTERNAL");
  }
}
