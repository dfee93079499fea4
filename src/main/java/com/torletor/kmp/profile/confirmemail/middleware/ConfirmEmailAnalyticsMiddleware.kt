/*
 * Builds a middleware that takes an effect flow and a state flow and returns an effect flow. It
 * keeps only Analytics effects and logs exactly one AnalyticsEvent for each of them. The state
 * flow is used only to read the source tag. The resulting stream is passed through emptyFlatMap.
 */
package com.torletor.kmp.profile.confirmemail.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.analytics.AnalyticsValue
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.profile.confirmemail.mvi.ConfirmEmailEffect
import com.torletor.kmp.profile.confirmemail.mvi.ConfirmEmailState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

// Logs analytics effects, tagging each event with the current state's source
public fun confirmEmailAnalyticsMiddleware(
    analytics: Analytics,
): (Flow<ConfirmEmailEffect>, Flow<ConfirmEmailState>) -> Flow<ConfirmEmailEffect> =
    { actions: Flow<ConfirmEmailEffect>, stateFlow: Flow<ConfirmEmailState> ->
        actions.filterIsInstance<ConfirmEmailEffect.Analytics>()
            .onEach { effect ->
                val source = stateFlow.first().source
                // The source is read with first() for every effect, so each log call waits until
                // the state flow has a value. Effects are handled one at a time, so a state flow
                // that never emits holds back every later effect.
                analytics.log(
                    when (effect) {
                        // The when is used as a value and has no else branch, so it must cover
                        // every Analytics effect. Adding a new effect therefore needs a new branch
                        // here, and each branch sends the same single source parameter.
                        ConfirmEmailEffect.Analytics.ScreenOpen -> AnalyticsEvent("view_email_confirm", mapOf("source" to AnalyticsValue.Text(source)))
                        ConfirmEmailEffect.Analytics.ChangeEmail -> AnalyticsEvent("confirm_email_edit_pressed", mapOf("source" to AnalyticsValue.Text(source)))
                        ConfirmEmailEffect.Analytics.ResendCode -> AnalyticsEvent("confirm_email_resend_pressed", mapOf("source" to AnalyticsValue.Text(source)))
                        // CodeSent logs confirm_email_success, while ConfirmSent logs
                        // confirm_email_sent_success; the two error effects are split the same
                        // way.
                        ConfirmEmailEffect.Analytics.CodeSent -> AnalyticsEvent("confirm_email_success", mapOf("source" to AnalyticsValue.Text(source)))
                        ConfirmEmailEffect.Analytics.CodeSentError -> AnalyticsEvent("confirm_email_error", mapOf("source" to AnalyticsValue.Text(source)))
                        ConfirmEmailEffect.Analytics.ConfirmSent -> AnalyticsEvent("confirm_email_sent_success", mapOf("source" to AnalyticsValue.Text(source)))
                        ConfirmEmailEffect.Analytics.ConfirmSentError -> AnalyticsEvent("confirm_email_sent_error", mapOf("source" to AnalyticsValue.Text(source)))
                    },
                )
            }
            .emptyFlatMap()
    }
