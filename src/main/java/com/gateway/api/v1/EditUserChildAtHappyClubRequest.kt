package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EditUserChildAtHappyClubRequest(
  val gender: Gender,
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
