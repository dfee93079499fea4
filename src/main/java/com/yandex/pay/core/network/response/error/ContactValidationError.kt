/*
 * Serializable API error detail for contact validation failures, with CONTACT_VALIDATION_ERROR as
 * the default message and a nested params object.
 */
package com.yandex.pay.core.network.response.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Ошибка верификации контакта (email/телефон).
 * Ожидаемый формат:
 * {
 *   "message": "CONTACT_VALIDATION_ERROR",
 *   "params": {
 *     "description": "...",
 *     "response_status": "..."
 *   }
 * }
 */
@Serializable
internal class ContactValidationError(
    override val message: String = "CONTACT_VALIDATION_ERROR",
    val params: Params,
) : YPayApiErrorDetails() {

    /**
     * Both fields may be absent, and the JSON key response_status maps to responseStatus. Params
     * itself has no default, so decoding fails without it.
     */
    @Serializable
    data class Params(
        val description: String? = null,
        @SerialName("response_status")
        val responseStatus: String? = null,
    )
}
