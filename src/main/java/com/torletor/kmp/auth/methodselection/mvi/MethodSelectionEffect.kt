/*
 * Defines the closed set of effects that drive method selection: screen lifecycle, consent and
 * mailing toggles, legal links, phone entry, back navigation and each step of a social sign-in.
 * MethodSelectionIngress.accept wraps every effect in a MethodSelectionMessage stamped with the
 * current generation. SocialClicked, BackRequested and EnterPhoneRequested advance that generation
 * when the ingress is enabled.
 */
package com.torletor.kmp.auth.methodselection.mvi

import com.torletor.kmp.auth.methodselection.data.SocialAuthProvider
import com.torletor.kmp.auth.methodselection.data.SocialBrowserLaunchOutcome
import com.torletor.kmp.auth.methodselection.data.SocialFailureKind

sealed interface MethodSelectionEffect {
    data object Started : MethodSelectionEffect
    /**
     * A plain class, not a data object, so equality is by identity: two instances never compare
     * equal, and callers must match it with `is`.
     */
    class ConsentLinkRequested : MethodSelectionEffect
    data object PersonalDataProcessingLegalRequested : MethodSelectionEffect
    data object LoyaltyProgramLegalRequested : MethodSelectionEffect
    data object Loading : MethodSelectionEffect
    /**
     * When the ingress is enabled, accepting this starts a new generation and drops any pending
     * browser ticket.
     */
    data class EnterPhoneRequested(val advertisingMailingSelected: Boolean) : MethodSelectionEffect
    data class ConsentSelected(val checked: Boolean) : MethodSelectionEffect
    /**
     * This is the only effect whose message is marked attemptScoped, and it also starts a new
     * generation.
     */
    data class SocialClicked(val provider: SocialAuthProvider) : MethodSelectionEffect
    data class CallbackReceived(val provider: SocialAuthProvider) : MethodSelectionEffect
    data class SocialBrowserLaunchRequested(val ticketId: Long) : MethodSelectionEffect
    data class Completed(
        val provider: SocialAuthProvider,
        val isNewUser: Boolean
    ) : MethodSelectionEffect

    // Snackbar messages default from snackbarMessage; toString hides the payload.
    class Failed(
        val provider: SocialAuthProvider,
        val validating: Boolean,
        val phoneMissing: Boolean,
        snackbarMessage: String?,
        val kind: SocialFailureKind,
        val errorType: String,
        val startSnackbarMessage: String? = snackbarMessage.takeIf { !it.isNullOrEmpty() },
        val validateSnackbarMessage: String? = snackbarMessage ?: startSnackbarMessage
    ) : MethodSelectionEffect {
        // Given the constructor defaults, a null snackbarMessage leaves both messages null. An
        // empty string gives startSnackbarMessage null but validateSnackbarMessage empty, because
        // `?:` only replaces null.
        override fun toString(): String = "MethodSelectionFailed(REDACTED)"
    }
    data class AdvertisingMailingSelected(val checked: Boolean) : MethodSelectionEffect
    data class AdvertisingPermissionResolved(val isShown: Boolean) : MethodSelectionEffect
    data class SocialBrowserLaunchResolved(
        val ticketId: Long,
        val outcome: SocialBrowserLaunchOutcome
    ) : MethodSelectionEffect
    data object ScreenResumed : MethodSelectionEffect
    data class SocialStartSucceeded(val provider: SocialAuthProvider) : MethodSelectionEffect
    data object SocialStartFailed : MethodSelectionEffect
    data object SocialOAuthLaunched : MethodSelectionEffect
    data object SocialCodeReceived : MethodSelectionEffect
    data object SocialTokensProcessed : MethodSelectionEffect
    data object SocialValidateSucceeded : MethodSelectionEffect
    data object SocialValidateFailed : MethodSelectionEffect
    data object Idle : MethodSelectionEffect
    /**
     * A data object, so the ingress can match it with `==` and the check holds for every
     * reference.
     */
    data object BackRequested : MethodSelectionEffect
}
