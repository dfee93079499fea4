package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 400 Bad Request error response
 *
 * @param message Description of the error
 */
@Serializable

data class BadRequestResponse (

    @SerialName(value = "code")
    val code: Code,

    /* Description of the error */
    @SerialName(value = "message")
    val message: kotlin.String,

    @SerialName(value = "errors")
    val errors: kotlin.collections.List<@Contextual kotlin.Any>? = null

) {

    /**
     *
     *
     * Values: BAD_REQUEST
     */
    @Serializable
    enum class Code(val value: kotlin.String){

        /**
         * JSON uses this annotation's name, not the value field; with only this constant, any
         * other code string fails to decode.
         */
        @SerialName(value = "BAD_REQUEST")
        BAD_REQUEST("BAD_REQUEST");
    }
}
