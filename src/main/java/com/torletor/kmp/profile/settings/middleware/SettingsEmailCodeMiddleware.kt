/*
 * Maps each code-request effect to a short flow of follow-up effects, and the second input flow is
 * ignored. flatMapLatest cancels a request still in progress when a newer one arrives, so only the
 * latest request emits its results.
 */
package com.torletor.kmp.profile.settings.middleware

import com.torletor.kmp.profile.repository.UserClient
import com.torletor.kmp.profile.settings.mvi.SettingsEffect
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Sends an e-mail verification code for every [SettingsEffect.RequestCode] and reports
 * the outcome as analytics plus either navigation to e-mail confirmation or a failure message.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal fun settingsEmailCodeMiddleware(
    client: UserClient
): (Flow<SettingsEffect>, Flow<*>) -> Flow<SettingsEffect> = { effects, _ ->
    effects.filterIsInstance<SettingsEffect.RequestCode>()
        .flatMapLatest { effect ->
            flow {
                // Only the result's failure field is read, and a null failure counts as success.
                val failure = client.sendEmailVerificationCode(effect.email).failure
                if (failure != null) {
                    // In both branches the analytics effect is emitted before the user-facing
                    // effect, so collectors see it first.
                    emit(SettingsEffect.Analytics.CodeSentError)
                    emit(SettingsEffect.FailureMessage(failure))
                } else {
                    emit(SettingsEffect.Analytics.CodeSent)
                    // The e-mail from the triggering effect is passed on so the confirmation step
                    // targets the same address.
                    emit(SettingsEffect.Navigation.ConfirmEmail(effect.email))
                }
            }
        }
}
