/*
 * Serializable request body with a single required gender, which JSON carries as one of three
 * lowercase strings.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EditUserChildAtHappyClubRequest (

    @SerialName(value = "gender") val gender: Gender,

) {

    /**
     * Values: male,female,unknown
     */
    @Serializable
    enum class Gender(val value: kotlin.String){

        /**
         * SerialName sets the JSON text, and value holds the same string for use in code.
         */
        @SerialName(value = "male") MALE("male"),
        @SerialName(value = "female") FEMALE("female"),
        @SerialName(value = "unknown") UNKNOWN("unknown");
    }

}
