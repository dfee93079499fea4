package com.torletor.platform.profile.requiredloyaltyregistration.ui

/**
 * Ошибка поля имени: пустое — `Required`,
 * содержит недопустимые символы (всё кроме букв Unicode, пробельных символов, `-` и `—`) — `Letters`.
 * Возвращает `null`, когда ошибок нет.
 */
fun loyaltyNameFieldError(raw: String): LoyaltyNameFieldError? {
    // Trimming first makes whitespace-only input Required and keeps edge spaces from tripping
    // Letters.
    val trimmed = raw.trim()
    return when {
        trimmed.isEmpty() -> LoyaltyNameFieldError.Required
        !trimmed.all { it.isLetter() || it.isWhitespace() || it == '-' || it == '—' } ->
            LoyaltyNameFieldError.LettersOnly
        else -> null
    }
}
