/*
 * Success reply with a message and an optional errors list; its code enum has SUCCESS as its only
 * value.
 */
package com.gateway.api.v2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SuccessResponse(
    val code: Code,
    val message: String,
    val errors: List<String>? = null,
) {
    @Serializable
    enum class Code(val value: String) {
        @SerialName("SUCCESS")
        SUCCESS("SUCCESS")
    }
}
