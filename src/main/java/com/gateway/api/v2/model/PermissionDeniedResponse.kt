/*
 * Models a permission-denied error body decoded from JSON, where code and message must both be
 * present and the errors list may be missing.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PermissionDeniedResponse(

    @SerialName("code")
    @Required
    val code: Code,

    @SerialName("message")
    @Required
    val message: String,

    @SerialName("errors")
    val errors: List<
        @Contextual
        Any>? = null
) {

    /**
     * Only PERMISSION_DENIED is defined, so decoding any other code string fails.
     */
    @Serializable
    enum class Code(val value: String) {
        @SerialName("PERMISSION_DENIED")
        PERMISSION_DENIED("PERMISSION_DENIED")
    }
}
