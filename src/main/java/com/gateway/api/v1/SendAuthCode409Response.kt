/*
 * Serializable error body holding a code with one possible value, a message, and an optional
 * errors list.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class SendAuthCode409Response(
  val code: Code,
  val message: String,
  val errors: List<String>? = null,
) {
  @Serializable
  enum class Code(
    val value: String,
  ) {
    USER_BLOCKED("USER_BLOCKED"),
  }
}
