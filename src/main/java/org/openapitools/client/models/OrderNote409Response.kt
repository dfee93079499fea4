/*
 * Models a 409 error body for kotlinx.serialization: a required code and message, plus an optional
 * error list that defaults to null when absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Error response for a business failure (HTTP 409).
 */
@Serializable

data class OrderNote409Response (

    val code: Code,

    val message: kotlin.String,

    val errors: kotlin.collections.List<@Contextual kotlin.Any>? = null

) {

    /**
     * Values: UNKNOWN_ERROR
     */
    @Serializable
    enum class Code(val value: kotlin.String) {

        /**
         * This sets the JSON string for the only constant, so any other code string cannot be
         * decoded.
         */
        @SerialName(value = "UNKNOWN_ERROR")
        UNKNOWN_ERROR("UNKNOWN_ERROR");
    }
}
