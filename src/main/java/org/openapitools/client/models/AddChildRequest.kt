package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
*
* @param name Child's full name
* @param gender Child's gender
* @param dateOfBirth Child's date of birth
*/
@Serializable
data class AddChildRequest (

    /* Child's full name */
    val name: kotlin.String,

    /* Child's gender */
    val gender: AddChildRequest.Gender,

    /* Child's date of birth */
    val dateOfBirth: kotlin.String

) {


    @Serializable
    enum class Gender(val value: kotlin.String) {

        /**
         * JSON uses the SerialName rather than the constant name; keep it equal to the value field
         * when renaming.
         */
        @SerialName(value = "male")
        MALE("male"),

        @SerialName(value = "female")
        FEMALE("female");
    }
}
