package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 *
 * @param code Код ошибки
 * @param message Описание ошибки
 * @param errors Описание проблем
 */
@Serializable
data class ConflictResponse(
    @SerialName("code")
    val code: Code,
    @SerialName("message")
    val message: String,
    @SerialName("errors")
    val errors: List<String>? = null
) {

    /**
     * Код ошибки
     *
     * Values: CONFLICT
     */
    @Serializable
    enum class Code(val value: String) {
        /**
         * The only accepted code: kotlinx.serialization matches enums by SerialName, so any other
         * "code" string fails decoding.
         */
        @SerialName("CONFLICT") CONFLICT("CONFLICT");
    }
}
