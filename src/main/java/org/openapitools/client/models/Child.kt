/*
 * Holds a child's id, name, gender and birth date for kotlinx.serialization; the LocalDate needs a
 * contextual serializer registered at runtime.
 */
package org.openapitools.client.models

import java.time.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Contextual

@Serializable

data class Child (

    @SerialName("id")
    val id: kotlin.String,

    @SerialName("name")
    val name: kotlin.String,

    @SerialName("gender")
    val gender: Gender,

    @SerialName("dateOfBirth")
    @Contextual val dateOfBirth: LocalDate

) {

    /**
     * Each gender is encoded by its SerialName, which matches its value string.
     */
    @Serializable
    enum class Gender(val value: kotlin.String) {

        @SerialName(value = "male") MALE("male"),

        @SerialName(value = "female") FEMALE("female");
    }

}
