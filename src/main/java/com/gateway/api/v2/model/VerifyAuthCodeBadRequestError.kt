package com.gateway.api.v2.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VerifyAuthCodeBadRequestError(
  val code: Code,
  val message: String,
  val errors: List<@Contextual Any>? = null,
  val description: String? = null
) {
  /**
   * Each constant is read and written by its SerialName string, so "6003" decodes to _6003; a code
   * not in this list fails decoding.
   */
  @Serializable
  enum class Code(
    val value: String
  ) {
    @SerialName(value = "0") _0("0"),
    @SerialName(value = "6001") _6001("6001"),
    @SerialName(value = "6002") _6002("6002"),
    @SerialName(value = "6003") _6003("6003"),
    @SerialName(value = "6004") _6004("6004"),
    @SerialName(value = "6005") _6005("6005"),
    @SerialName(value = "6006") _6006("6006");
  }
}
