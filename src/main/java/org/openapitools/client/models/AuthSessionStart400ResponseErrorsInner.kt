/*
 * Holds one error entry as a code and message pair, serialized under the keys "code" and
 * "message".
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class AuthSessionStart400ResponseErrorsInner (

    @SerialName(value = "code")
    val code: Code,

    @SerialName(value = "message")
    val message: kotlin.String

) {

    /**
    * Values: INVALID_FORMAT
     */
    @Serializable
    enum class Code(val value: kotlin.String){

        /**
         * INVALID_FORMAT is the only value this enum can decode for code.
         */
        @SerialName(value = "INVALID_FORMAT")
        INVALID_FORMAT("INVALID_FORMAT");
    }
}
