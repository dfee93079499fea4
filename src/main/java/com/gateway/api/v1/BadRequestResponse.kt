package com.gateway.api.v1

/**
 * A standard response for errors with code 400 (Bad Request)
 * @param code Possible types of errors encountered
 * @param message Description of the error
 * @param errors A list detailing the specific errors encountered, if applicable
 */
@kotlinx.serialization.Serializable
data class BadRequestResponse(
    val code: Code,
    val message: kotlin.String,
    val errors: kotlin.collections.List<kotlin.String>? = null
) {
    /**
     * Possible types of errors encountered
     * Values: BAD_REQUEST
     */
    @kotlinx.serialization.Serializable
    enum class Code(val value: kotlin.String) {
        /**
         * SerialName, not value, sets the JSON text, so renaming the constant keeps the wire form;
         * any other code string fails decoding.
         */
        @kotlinx.serialization.SerialName("BAD_REQUEST") BAD_REQUEST("BAD_REQUEST");
    }
}
