/*
 * Serializable response model: a code that can only be ACCEPTED, a message, and optional untyped
 * errors that default to null.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class AcceptedResponse (

    val code: Code,

    val message: String,

    @SerialName(value = "errors") val errors: List<@Contextual Any>? = null

) {

    /**
     * Values: ACCEPTED
     */
    @Serializable

    enum class Code(val value: kotlin.String) {
        /**
         * The JSON name and the stored value are both ACCEPTED.
         */
        @SerialName(value = "ACCEPTED") ACCEPTED("ACCEPTED");
    }

}
