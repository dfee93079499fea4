/*
 * Shared helpers for the SMS data layer: a JSON content-type header map, phone prefixing, and
 * conversion from EnterPhoneError to EnterSmsNetworkError.
 */
package com.torletor.kmp.auth.entersms.data

import com.torletor.kmp.auth.common.EnterPhoneError

internal val JSON_HEADERS: Map<String, String> = mapOf("Content-Type" to "application/json")

// Prepends the country prefix ("7", or "79" when the entered phone omits the leading 9).
fun normalizePhone(phone: String, expNon9: Boolean): String =
    (if (expNon9) "7" else "79") + phone

/**
 * Connection and Timeout map one to one, and General keeps its backend message.
 */
fun EnterPhoneError.toSmsError(): EnterSmsNetworkError =
    when (this) {
        EnterPhoneError.Connection -> EnterSmsNetworkError.Connection
        EnterPhoneError.Timeout -> EnterSmsNetworkError.Timeout
        is EnterPhoneError.General -> EnterSmsNetworkError.General(backendMessage)
    }
