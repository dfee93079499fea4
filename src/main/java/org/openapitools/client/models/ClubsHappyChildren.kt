/*
 * Models a child record for kotlinx serialization, where gender is limited to three wire values
 * and the id may be missing.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields with no default, here name, dateOfBirth and gender, must be present when decoding.
 */
@Serializable

data class ClubsHappyChildren (

    @SerialName(value = "name") val name: kotlin.String,

    @SerialName(value = "dateOfBirth") val dateOfBirth: kotlin.String,

    @SerialName(value = "gender") val gender: ClubsHappyChildren.Gender,

    @SerialName(value = "id") val id: kotlin.String? = null

) {

    /**
     * Values: male,female,unknown
     */
    @Serializable
    enum class Gender(val value: kotlin.String) {
        /**
         * The SerialName sets the encoded text, so any other gender string fails to decode.
         */
        @SerialName(value = "male") MALE("male"),
        @SerialName(value = "female") FEMALE("female"),
        @SerialName(value = "unknown") UNKNOWN("unknown")
    }


}
