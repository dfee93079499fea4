/*
 * Models a not-found error body for kotlinx.serialization: a fixed code, a message, and an
 * optional error list whose elements need a registered contextual serializer.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NotFoundResponse(

    @SerialName(value = "code")
    val code: Code,
    @SerialName(value = "message")
    val message: String,
    @SerialName(value = "errors")
    val errors: List<@Contextual Any>? = null
) {

    /**
     * Values: NOT_FOUND
     */
    @Serializable
    enum class Code(val value: kotlin.String) {
        /**
         * This is the only accepted code, so with default Json settings any other "code" string
         * fails decoding.
         */
        @SerialName(value = "NOT_FOUND") NOT_FOUND("NOT_FOUND")
    }

}
