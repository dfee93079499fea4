/*
 * Serializable badge data with a required label and label color; every other field, including its
 * type, defaults to null when absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Badge (

    val label: String,

    val labelColor: String,

    val title: String? = null,

    val description: String? = null,

    val promocode: String? = null,

    val promoCodeTerms: String? = null,

    val type: Type? = null

) {

    @Serializable

    enum class Type(val value: String) {

        /**
         * Type values are written and read as their lowercase SerialName strings, which match each
         * entry's value.
         */
        @SerialName(value = "employee") EMPLOYEE("employee"),

        @SerialName(value = "pensioner") PENSIONER("pensioner");
    }
}
