/*
 * Checks emails with length and dot rules before Android's EMAIL_ADDRESS pattern, and derives
 * confirm and error flags that are both false for empty input.
 */
package com.torletor.platform.helpers.android

import android.util.Patterns

object EmailValidation {

    fun isValid(value: String): Boolean {
        if (value.isBlank()) return false

        val parts = value.split('@')
        val local = parts.firstOrNull() ?: return false
        if (local.length > 64 || local.startsWith('.') || local.endsWith('.')) return false

        // The domain is the text after the last '@', so with no '@' it is the whole value.
        val domain = parts.lastOrNull() ?: return false
        if (domain.length !in 3..255) return false

        val domainParts = domain.split('.')
        val tld = domainParts.lastOrNull() ?: return false
        if (tld.length < 2) return false

        return Patterns.EMAIL_ADDRESS.matcher(value).matches()
    }

    fun isConfirmEnabled(value: String): Boolean {
        return value.isNotEmpty() && isValid(value)
    }

    fun isValidationError(value: String): Boolean {
        return value.isNotEmpty() && !isValid(value)
    }
}
