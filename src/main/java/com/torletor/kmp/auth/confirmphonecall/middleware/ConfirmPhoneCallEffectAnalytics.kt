/*
 * Maps each confirm-phone-call effect to an analytics event, reading state or config only where
 * the event needs it. The SMS fallback button reads the first emitted state to pick its source
 * tag, a successful login combines two config flags into the advertising permission, and a failed
 * login turns the error into a short type string.
 */
package com.torletor.kmp.auth.confirmphonecall.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.analytics.AnalyticsValue
import com.torletor.kmp.auth.analytics.AuthAnalytics
import com.torletor.kmp.auth.analytics.AuthLoginSuccessType
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallConfig
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallEffect
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallError
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

internal suspend fun handleConfirmPhoneCallEffect(
    effect: ConfirmPhoneCallEffect,
    analytics: Analytics,
    states: Flow<ConfirmPhoneCallState>,
    config: ConfirmPhoneCallConfig,
) {
    when (effect) {
        ConfirmPhoneCallEffect.ScreenShown -> {
            analytics.log(AnalyticsEvent(name = "confirm_phone_shown"))
        }
        ConfirmPhoneCallEffect.SmsFallbackRequested -> {
            // Suspends until the state flow emits and uses only that first value, so later state
            // changes do not affect this event.
            val state = states.first()
            // For example, hasCallBeenMade true logs button "after_call", while false logs
            // "alternative".
            val source = if (state.hasCallBeenMade) {
                SMS_SOURCE_AFTER_CALL
            } else {
                SMS_SOURCE_ALTERNATIVE
            }
            analytics.log(AnalyticsEvent(name = "button_sms_code_pressed", params = mapOf("button" to AnalyticsValue.Text(source))))
        }
        ConfirmPhoneCallEffect.CallFreeRequested -> {
            analytics.log(AnalyticsEvent(name = "button_call_pressed"))
        }
        ConfirmPhoneCallEffect.NumberInstructionRequested -> {
            analytics.log(AnalyticsEvent(name = "number_instruction_pressed"))
        }
        ConfirmPhoneCallEffect.ChangePhoneRequested -> {
            analytics.log(AnalyticsEvent(name = "button_change_number_pressed"))
        }
        ConfirmPhoneCallEffect.BackRequested -> {
            analytics.log(AnalyticsEvent(name = "call_back_button_auth_pressed"))
        }
        is ConfirmPhoneCallEffect.AuthorizationSucceeded -> {
            analytics.log(
                AuthAnalytics.loginSuccess(
                    permissionAdv = config.permissionAdvCommunications && config.advertisingMailingSelected,
                    withSource = true,
                    type = AuthLoginSuccessType.CALL,
                    source = null,
                )
            )
        }
        is ConfirmPhoneCallEffect.AuthorizationFailed -> {
            analytics.log(
                AuthAnalytics.loginError(
                    errorType = effect.error.analyticsErrorType(),
                    type = AuthLoginSuccessType.CALL
                )
            )
        }
        else -> Unit
    }
}

/**
 * Connection and Timeout map to fixed strings; General uses its backend message unless it is null
 * or blank, so "  " or null becomes "unknown".
 */
private fun ConfirmPhoneCallError.analyticsErrorType(): String =
    when (this) {
        ConfirmPhoneCallError.Connection -> "connection"
        ConfirmPhoneCallError.Timeout -> "timeout"
        is ConfirmPhoneCallError.General -> backendMessage?.takeIf { it.isNotBlank() } ?: "unknown"
    }

/**
 * Values of the SMS button's "button" parameter, chosen by whether a call was already made.
 */
private const val SMS_SOURCE_AFTER_CALL = "after_call"
private const val SMS_SOURCE_ALTERNATIVE = "alternative"
