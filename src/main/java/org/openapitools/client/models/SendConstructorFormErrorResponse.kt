/*
 * Serializable error reply holding a code, a message and a list of error entries, all three
 * required.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SendConstructorFormErrorResponse (

    val code: SendConstructorFormErrorResponse.Code,

    val message: kotlin.String,

    val errors: kotlin.collections.List<SendConstructorFormErrorResponseErrorsInner>

) {
    /**
    * Values: UPLOAD_ERROR
    */
    @Serializable
    enum class Code(val value: kotlin.String) {

        /**
         * SerialName binds the JSON string UPLOAD_ERROR to this constant, which is the only code
         * value that decodes.
         */
        @SerialName(value = "UPLOAD_ERROR") UPLOAD_ERROR("UPLOAD_ERROR");
    }

}
