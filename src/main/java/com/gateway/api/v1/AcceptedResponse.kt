package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Ответ со статусом [Code.ACCEPTED].
 *
 * Поля:
 *  - [code]    — код статуса.
 *  - [message] — сообщение.
 *  - [errors]  — список ошибок; необязателен и по умолчанию `null`.
 */
@Serializable
data class AcceptedResponse(
    val code: Code,
    val message: String,
    val errors: List<String>? = null,
) {
    @Serializable
    enum class Code(val value: String) {
        @SerialName("ACCEPTED")
        ACCEPTED("ACCEPTED")
    }
}
