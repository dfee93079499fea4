/*
 * Outcome of a phone number check: valid with its value, or one rejection reason.
 */
package com.torletor.kmp.auth.enterphone.middleware

internal sealed interface PhoneValidation {
    data class Valid(
        val phone: String,
    ) : PhoneValidation

    data object TooShort : PhoneValidation

    data object InvalidPrefix : PhoneValidation
}
