/*
 * Lists, as one sealed type, every event the loyalty registration screen code can receive, so a
 * `when` over it can be exhaustive; objects carry no data, while classes carry the entered text or
 * a millisecond value.
 */
package com.torletor.platform.profile.loyaltyregistration.intent

sealed interface LoyaltyRegistrationIntent {
    data object ScreenOpen : LoyaltyRegistrationIntent
    data object NamePressed : LoyaltyRegistrationIntent
    data object EmailPressed : LoyaltyRegistrationIntent
    data class NameInput(val text: String) : LoyaltyRegistrationIntent
    data class NameLength(val text: String) : LoyaltyRegistrationIntent
    data class ValidateEmail(val text: String) : LoyaltyRegistrationIntent
    data class EmailInput(val text: String) : LoyaltyRegistrationIntent
    data object BirthdayPressed : LoyaltyRegistrationIntent
    /**
     * The value stays a raw Long, and nothing in this type limits its range or sign.
     */
    data class BirthdayChanged(val millis: Long) : LoyaltyRegistrationIntent
    data object ConfirmBirthday : LoyaltyRegistrationIntent
    data object Save : LoyaltyRegistrationIntent
    data object Retry : LoyaltyRegistrationIntent
    data object Back : LoyaltyRegistrationIntent
}
