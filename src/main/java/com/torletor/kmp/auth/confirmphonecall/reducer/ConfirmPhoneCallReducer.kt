/*
 * Turns each confirm-phone-call effect into the next screen state, as a pure function of the
 * effect and the current state. Timer effects drive the countdown and then switch to an SMS
 * fallback option. Dialer acceptance starts call processing. SMS and authorization outcomes raise
 * or clear isSmsRequestLoading, while navigation and request effects leave state untouched.
 */
package com.torletor.kmp.auth.confirmphonecall.reducer

import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallAuthAccepted
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallDialerAccepted
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallEffect
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallOperation
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallProviderUnavailableAccepted
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallSmsFallbackAccepted
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallSmsFallbackAlreadyRunning
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallSmsFallbackIgnored
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallState
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallTimerExpired
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallTimerTick

/**
 * The when is an expression with no else branch, so the compiler makes every effect type listed
 * here produce a state, and a new effect type needs its own branch.
 */
internal val ConfirmPhoneCallReducer: (ConfirmPhoneCallEffect, ConfirmPhoneCallState) -> ConfirmPhoneCallState =
    { effect, state ->
        when (effect) {
            is ConfirmPhoneCallTimerTick -> {
                // A tick changes only the remaining seconds, never the operation; a tick with
                // secondsLeft 3 during ProcessingCall keeps ProcessingCall and shows 3.
                state.copy(
                    processingSecondsLeft = effect.secondsLeft,
                )
            }

            // Expiry changes only the operation, so processingSecondsLeft keeps the value from the
            // last tick.
            ConfirmPhoneCallTimerExpired -> state.copy(operation = ConfirmPhoneCallOperation.SmsFallbackAvailable)

            is ConfirmPhoneCallAuthAccepted -> {
                state.copy(isSmsRequestLoading = false)
            }

            // Starts the countdown at 5 and marks a callback sign-in as pending. The
            // isSmsRequestLoading flag is left as it was.
            ConfirmPhoneCallDialerAccepted -> state.copy(
                processingSecondsLeft = 5,
                operation = ConfirmPhoneCallOperation.ProcessingCall,
                hasCallBeenMade = true,
            )
            // An unavailable provider goes straight to loading an SMS request, the same as an
            // accepted fallback.
            ConfirmPhoneCallProviderUnavailableAccepted -> state.copy(isSmsRequestLoading = true)
            ConfirmPhoneCallSmsFallbackAccepted -> state.copy(isSmsRequestLoading = true)
            // Returns the same instance, so a duplicate fallback neither restarts nor clears the
            // loading flag.
            ConfirmPhoneCallSmsFallbackAlreadyRunning -> state
            ConfirmPhoneCallSmsFallbackIgnored -> {
                // Clears the flag that SmsFallbackRequested may already have set, so the screen
                // does not stay loading.
                state.copy(isSmsRequestLoading = false)
            }
            is ConfirmPhoneCallEffect.AuthorizationSucceeded,
            is ConfirmPhoneCallEffect.AuthorizationFailed,
            is ConfirmPhoneCallEffect.SmsFallbackSucceeded,
            is ConfirmPhoneCallEffect.SmsFallbackFailed,
            -> state.copy(isSmsRequestLoading = false)

            // These effects cause no state change and return the same state instance.
            ConfirmPhoneCallEffect.BackRequested,
            ConfirmPhoneCallEffect.ChangePhoneRequested,
            ConfirmPhoneCallEffect.CallFreeRequested,
            ConfirmPhoneCallEffect.NumberInstructionRequested,
            ConfirmPhoneCallEffect.ReturnedFromDialer,
            is ConfirmPhoneCallEffect.AuthCompleteReceived,
            ConfirmPhoneCallEffect.ProviderUnavailable,
            ConfirmPhoneCallEffect.ScreenShown,
            -> state
            // Sets isSmsRequestLoading just as SmsFallbackAccepted does, so a repeated request
            // leaves the flag the same.
            ConfirmPhoneCallEffect.SmsFallbackRequested -> {
                state.copy(isSmsRequestLoading = true)
            }
        }
    }
