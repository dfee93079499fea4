/*
 * Holds a conflict error body for kotlinx.serialization: a required code and message, plus
 * optional errors whose elements use contextual serializers.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Model conflict.
 */
@Serializable

data class ConflictResponse (

    @SerialName(value = "code") val code: ConflictResponse.Code,

    @SerialName(value = "message") val message: kotlin.String,

    @SerialName(value = "errors") val errors: kotlin.collections.List<@Contextual kotlin.Any>? = null

) {

    /**
     * Values: CONFLICT
     */
    @Serializable
    enum class Code(val value: kotlin.String) {

        /**
         * The only code value; SerialName gives its JSON text, which the value property repeats.
         */
        @SerialName(value = "CONFLICT") CONFLICT("CONFLICT")
    }

}
