/*
 * Defines a serializable badge with a required label and label colour, and optional text,
 * promo-code and type fields that default to null when absent.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Badge(
    val label: String,
    val labelColor: String,
    val title: String? = null,
    val description: String? = null,
    val promocode: String? = null,
    val promoCodeTerms: String? = null,
    val type: Type? = null,
) {
    @Serializable
    enum class Type(val value: String) {
        /**
         * Each constant's SerialName equals its value string, so the JSON form and the value field
         * read the same.
         */
        @SerialName("employee")
        EMPLOYEE("employee"),

        @SerialName("pensioner")
        PENSIONER("pensioner");
    }
}
