/*
 * Describes a 409 response body for kotlinx.serialization: a required code and message, plus an
 * optional errors list whose untyped elements need a contextual serializer at runtime.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PostCartItem409Response (

    @SerialName(value = "code")
    val code: Code,

    @SerialName(value = "message")
    val message: kotlin.String,

    @SerialName(value = "errors")
    val errors: kotlin.collections.List<@Contextual kotlin.Any>? = null

) {

    /**
     * Values: uNKNOWNERROR
     */
    @Serializable
    enum class Code(val value: kotlin.String) {

        /**
         * Only accepted code; any other string fails decoding.
         */
        @SerialName(value = "UNKNOWN_ERROR") uNKNOWNERROR("UNKNOWN_ERROR")

    }

}
