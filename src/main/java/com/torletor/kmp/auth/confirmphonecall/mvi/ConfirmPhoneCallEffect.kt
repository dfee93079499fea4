/*
 * Lists every effect the phone-call confirmation flow can emit as one sealed interface, so a when
 * over it can be exhaustive. Most members are objects with no data, while the data classes carry
 * an auth payload, a sign-in result, an error or an SMS fallback timeout.
 */
package com.torletor.kmp.auth.confirmphonecall.mvi

sealed interface ConfirmPhoneCallEffect {

    /**
     * Equality, hashCode and copy still use rawJson; only the string form hides it.
     */
    data class AuthCompleteReceived(val rawJson: String) : ConfirmPhoneCallEffect {
        // Keeps the raw auth payload out of string output.
        override fun toString(): String = "AuthCompleteReceived(REDACTED)"
    }

    data object SmsFallbackRequested : ConfirmPhoneCallEffect

    data class AuthorizationSucceeded(
        val isNewUser: Boolean,
        val passportId: String,
    ) : ConfirmPhoneCallEffect

    data class AuthorizationFailed(val error: ConfirmPhoneCallError) :
        ConfirmPhoneCallEffect

    data class SmsFallbackSucceeded(val timeoutSeconds: Long) :
        ConfirmPhoneCallEffect

    data class SmsFallbackFailed(val error: ConfirmPhoneCallError) :
        ConfirmPhoneCallEffect

    data object ChangePhoneRequested : ConfirmPhoneCallEffect

    data object NumberInstructionRequested : ConfirmPhoneCallEffect

    data object CallFreeRequested : ConfirmPhoneCallEffect

    data object BackRequested : ConfirmPhoneCallEffect

    data object ProviderUnavailable : ConfirmPhoneCallEffect

    data object ScreenShown : ConfirmPhoneCallEffect

    data object ReturnedFromDialer : ConfirmPhoneCallEffect
}

/**
 * These are declared outside the interface body but are still sealed subtypes, so exhaustive
 * matches inside this module must handle them, and internal keeps them out of other modules.
 */
internal data object ConfirmPhoneCallAuthAccepted : ConfirmPhoneCallEffect
internal data object ConfirmPhoneCallDialerAccepted : ConfirmPhoneCallEffect
internal data object ConfirmPhoneCallProviderUnavailableAccepted : ConfirmPhoneCallEffect
internal data object ConfirmPhoneCallSmsFallbackAccepted : ConfirmPhoneCallEffect
internal data object ConfirmPhoneCallSmsFallbackAlreadyRunning : ConfirmPhoneCallEffect
internal data object ConfirmPhoneCallSmsFallbackIgnored : ConfirmPhoneCallEffect
internal data object ConfirmPhoneCallTimerExpired : ConfirmPhoneCallEffect
