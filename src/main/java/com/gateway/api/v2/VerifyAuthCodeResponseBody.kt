package com.gateway.api.v2

import kotlinx.serialization.Serializable

/**
 * Only jwt is optional; decoding fails if any other field is missing.
 */
@Serializable
data class VerifyAuthCodeResponseBody(
    val isNewUser: Boolean, // Признак нового пользователя
    val passportId: String, // Идентификатор пользователя в паспорте
    val sessionId: String, // Идентификатор сессии пользователя
    val jwt: VerifyAuthCodeResponseTokens? = null // Данные о токенах
)
