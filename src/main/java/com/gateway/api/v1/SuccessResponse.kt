/*
 * Serializable response body: a status code, message and optional error strings.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class SuccessResponse(
  val code: Code,
  val message: String,
  val errors: List<String>? = null,
) {
  @Serializable
  public enum class Code(public val value: String) {
    /**
     * Pins the JSON name even if the constant is renamed.
     */
    @SerialName(value = "SUCCESS")
    SUCCESS("SUCCESS"),
  }
}
