package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddChildRequest(
  val fullName: String,
  val gender: Gender,
  val dateOfBirth: String,
) {

  @Serializable
  enum class Gender(val value: String) {
    @SerialName(value = "male")
    MALE("male"),
    @SerialName(value = "female")
    FEMALE("female");
  }

}
