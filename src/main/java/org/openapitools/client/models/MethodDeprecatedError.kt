/*
 * Models a deprecated-method error payload for kotlinx.serialization JSON: code must be the single
 * Code constant, message is required, and a missing errors field decodes as null.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class MethodDeprecatedError (

    @SerialName(value = "code")
    val code: Code,

    @SerialName(value = "message")
    val message: String,

    @SerialName(value = "errors")
    val errors: kotlin.collections.List<@Contextual kotlin.Any>? = null

) {

    /**
     * 
     *
     * Values: DEPRECATED
     */
    @Serializable
    enum class Code(val value: String) {

        /**
         * Decoding maps the JSON string "DEPRECATED" to this constant through its SerialName, and
         * value holds the same text for callers.
         */
        @SerialName(value = "DEPRECATED") DEPRECATED("DEPRECATED");
    }

}
