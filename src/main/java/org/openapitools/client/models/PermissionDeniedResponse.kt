/*
 * Serializable error body: a fixed code, a message and optional errors, each element serialized
 * contextually.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PermissionDeniedResponse (

    val code: PermissionDeniedResponse.Code,

    val message: String,

    val errors: List<@Contextual kotlin.Any>? = null

) {

    /**
    * Values: PERMISSION_DENIED
    */
    @Serializable
    enum class Code(val value: kotlin.String) {
        /**
         * Only this one code is declared; SerialName sets its wire string.
         */
        @SerialName(value = "PERMISSION_DENIED") PERMISSION_DENIED("PERMISSION_DENIED");
    }
}
