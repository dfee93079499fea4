package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClubsHappyChildren(
  val name: String,
  val dateOfBirth: String,
  val gender: Gender,
  val id: String? = null,
) {

  @Serializable
  enum class Gender(val value: String) {
    @SerialName(value = "male")
    MALE("male"),
    @SerialName(value = "female")
    FEMALE("female"),
    @SerialName(value = "unknown")
    UNKNOWN("unknown");
  }

}
