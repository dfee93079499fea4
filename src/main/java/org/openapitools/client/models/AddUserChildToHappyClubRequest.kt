/*
 * Builds the JSON body for adding a child: name, dateOfBirth and gender are required, while id
 * defaults to null when absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class AddUserChildToHappyClubRequest (

    @SerialName(value = "name")
    val name: kotlin.String,

    @SerialName(value = "dateOfBirth")
    val dateOfBirth: kotlin.String,

    @SerialName(value = "gender")
    val gender: AddUserChildToHappyClubRequest.Gender,

    @SerialName(value = "id")
    val id: kotlin.String? = null

) {

    /**
    * Values: male,female,unknown
    */
    @Serializable
    enum class Gender(val value: kotlin.String) {
        @SerialName(value = "male") male("male"),
        @SerialName(value = "female") female("female"),
        @SerialName(value = "unknown") unknown("unknown");
    }

}
