/*
 * Error body with a required code and message and an optional errors list, which defaults to null
 * when the key is missing; code decodes only from the JSON string CONFLICT.
 */
package com.gateway.api.v2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class ConflictResponse(
    @SerialName(value = "code")
    public val code: Code,
    @SerialName(value = "message")
    public val message: String,
    @SerialName(value = "errors")
    public val errors: List<String>? = null,
) {
    @Serializable
    public enum class Code(
        public val `value`: String,
    ) {
        @SerialName(value = "CONFLICT")
        CONFLICT("CONFLICT"),
    }
}
