/*
 * Serializable 409 error body with a required code and message, plus optional errors whose
 * elements need a serializer registered contextually.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class PutCartItem409Response (

    val code: PutCartItem409Response.Code,

    val message: kotlin.String,

    val errors: kotlin.collections.List<@Contextual kotlin.Any>? = null

) {

    @Serializable
    enum class Code(val value: kotlin.String) {
        
        /**
         * Only this wire string decodes into Code.
         */
        @SerialName(value = "UNKNOWN_ERROR")
        UNKNOWN_ERROR("UNKNOWN_ERROR")
    }

}
