/*
 * Computes the next enter-SMS state from an effect and the current state, returning either a
 * modified copy or the same state. Navigation and request effects leave the state unchanged.
 * Input, SMS detection and timer effects update the code or the countdown. Verification and resend
 * lifecycle effects move the operation between Idle, Verifying and Resending, and a failed
 * verification also clears the entered code.
 */
package com.torletor.kmp.auth.entersms.reducer

import com.torletor.kmp.auth.entersms.mvi.EnterSmsEffect
import com.torletor.kmp.auth.entersms.mvi.EnterSmsOperation
import com.torletor.kmp.auth.entersms.mvi.EnterSmsResendStarted
import com.torletor.kmp.auth.entersms.mvi.EnterSmsResendSucceeded
import com.torletor.kmp.auth.entersms.mvi.EnterSmsState
import com.torletor.kmp.auth.entersms.mvi.EnterSmsTimerTick
import com.torletor.kmp.auth.entersms.mvi.EnterSmsVerificationCancelled
import com.torletor.kmp.auth.entersms.mvi.EnterSmsVerificationStarted
import com.torletor.kmp.auth.entersms.mvi.fourDigitsOrNull

/**
 * The when is the lambda's result, so it must cover every effect type before this compiles.
 */
val EnterSmsReducer: (EnterSmsEffect, EnterSmsState) -> EnterSmsState = { effect, state ->
    when (effect) {
        EnterSmsEffect.ScreenShown -> state
        // These effects return the same state instance, so nothing observable changes here.
        EnterSmsEffect.BackRequested,
        EnterSmsEffect.ChangePhoneRequested,
        EnterSmsEffect.SmsHelpRequested,
        EnterSmsEffect.SupportOpened,
        is EnterSmsEffect.SupportDestinationSelected,
        EnterSmsEffect.ResendRequested,
        -> state

        is EnterSmsEffect.CodeChanged -> state.copy(code = effect.code)
        is EnterSmsEffect.RawSmsDetected -> fourDigitsOrNull(effect.sms)?.let { state.copy(code = it) } ?: state
        is EnterSmsTimerTick -> state.copy(remainingSeconds = effect.remainingSeconds)
        // Starting verification only sets the operation; the code and countdown are kept as they
        // are.
        EnterSmsVerificationStarted -> state.copy(operation = EnterSmsOperation.Verifying)
        EnterSmsVerificationCancelled -> state.copy(operation = EnterSmsOperation.Idle)
        // A successful resend later resets the operation to Idle and restarts the countdown from
        // the returned timeout.
        EnterSmsResendStarted -> state.copy(operation = EnterSmsOperation.Resending)
        is EnterSmsResendSucceeded ->
            state.copy(remainingSeconds = effect.timeoutSeconds, operation = EnterSmsOperation.Idle)

        is EnterSmsEffect.AuthorizationSucceeded -> state.copy(operation = EnterSmsOperation.Idle)
        is EnterSmsEffect.VerificationFailed ->
            state.copy(code = "", operation = EnterSmsOperation.Idle)

        is EnterSmsEffect.ResendFailed -> state.copy(operation = EnterSmsOperation.Idle)
    }
}
