/*
 * Defines a serializable child record for kotlinx.serialization, whose gender is written as
 * lowercase text and whose birth date is written as ISO 8601 text, such as 2020-05-01.
 */
package com.gateway.api.v1

import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Child (
  val id: String,
  val name: String,
  val gender: Gender,
  @Serializable(with = LocalDateIso8601Serializer::class)
  val dateOfBirth: LocalDate,
) {

  /**
   * Values: male,female
   */
  @Serializable
  enum class Gender(val value: String) {

    /**
     * SerialName makes the serialized form "male" rather than the constant name MALE; the value
     * property holds the same text for use in code.
     */
    @SerialName(value = "male")
    MALE("male"),
    @SerialName(value = "female")
    FEMALE("female");
  }

}
