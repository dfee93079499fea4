package com.torletor.platform.auth.confirmcall.intent

/**
 * Intents sent from the confirm-phone-call UI to the screen's `ViewModel`,
 * including the analytics-only events about the call permission dialog.
 */
sealed interface ConfirmPhoneCallIntent {

    /** User navigated back. */
    data object NavigateBack : ConfirmPhoneCallIntent

    /** User asked to change the phone number. */
    data object ChangePhone : ConfirmPhoneCallIntent

    /** User asked for an SMS code instead. */
    data object RequestSms : ConfirmPhoneCallIntent

    /** User asked to make the free call. */
    data object CallFree : ConfirmPhoneCallIntent

    /** User asked for the number instruction. */
    data object NumberInstruction : ConfirmPhoneCallIntent

    /** User returned to the app from the dialer. */
    data object ReturnedFromDialer : ConfirmPhoneCallIntent

    /** The system call permission dialog was shown. */
    data object CallPermissionShown : ConfirmPhoneCallIntent

    /** User answered the system call permission dialog. */
    data class CallPermissionResult(val granted: Boolean) : ConfirmPhoneCallIntent
}
