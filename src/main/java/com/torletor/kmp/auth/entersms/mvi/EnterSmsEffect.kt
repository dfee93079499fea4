/*
 * Defines the closed set of events that EnterSmsModel accepts through effect and its start list,
 * from user input to server results. Because the interface is sealed, a when over it must handle
 * every case. EnterSmsResendSucceeded and EnterSmsTimerTick also implement it from their own
 * files, so exhaustive branches must cover them too.
 */
package com.torletor.kmp.auth.entersms.mvi

import com.torletor.kmp.auth.common.navigation.AuthSupportDestination

sealed interface EnterSmsEffect {

    data object ScreenShown : EnterSmsEffect

    data class CodeChanged(val code: String) : EnterSmsEffect

    data class RawSmsDetected(val sms: String) : EnterSmsEffect

    data object BackRequested : EnterSmsEffect

    data object ResendRequested : EnterSmsEffect

    data class ResendFailed(val error: EnterSmsError) : EnterSmsEffect

    data class VerificationFailed(val error: EnterSmsError) : EnterSmsEffect

    data class AuthorizationSucceeded(
        val isNewUser: Boolean,
        val passportId: String,
    ) : EnterSmsEffect

    data object SmsHelpRequested : EnterSmsEffect

    data object SupportOpened : EnterSmsEffect

    data class SupportDestinationSelected(
        val destination: AuthSupportDestination,
    ) : EnterSmsEffect

    data object ChangePhoneRequested : EnterSmsEffect
}
