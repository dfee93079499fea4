/*
 * Serializable model of a success reply: a fixed code, message text, and an optional errors list
 * whose elements need contextual serializers.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SuccessResponse(

    val code: Code,

    val message: String,

    val errors: List<@Contextual Any>? = null
) {
    @Suppress("unused")

    @Serializable
    enum class Code(val value: String) {
        /**
         * The only code value, encoded as the string SUCCESS.
         */
        @SerialName(value = "SUCCESS") SUCCESS("SUCCESS");
    }
}
