/*
 * Records analytics events for a subset of screen effects, taking the analytics source and the
 * advertising flags from the injected config. invoke attaches logging to the incoming effect flow
 * with onEach, so an event is logged once per effect and only while the returned flow is
 * collected. The tapped flow is then passed through emptyFlatMap. A login success reports
 * advertising permission only when both permissionAdvCommunications and advertisingMailingSelected
 * are true.
 */
package com.torletor.kmp.auth.entersms.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.analytics.AnalyticsValue
import com.torletor.kmp.auth.analytics.AuthAnalytics
import com.torletor.kmp.auth.analytics.AuthLoginSuccessType
import com.torletor.kmp.auth.entersms.mvi.EnterSmsConfig
import com.torletor.kmp.auth.entersms.mvi.EnterSmsEffect
import com.torletor.kmp.auth.entersms.mvi.EnterSmsError
import com.torletor.kmp.auth.entersms.mvi.EnterSmsState
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

class EnterSmsAnalyticsMiddlewareLambda(
    private val analytics: Analytics,
    private val config: EnterSmsConfig,
) : (Flow<EnterSmsEffect>, Flow<EnterSmsState>) -> Flow<EnterSmsEffect> {

    override fun invoke(
        effects: Flow<EnterSmsEffect>,
        messages: Flow<EnterSmsState>,
    ): Flow<EnterSmsEffect> {
        return effects.onEach { effect ->
            val source = config.analyticSource
            // Effects without a matching branch fall through to else and log nothing, and onEach
            // still passes every effect downstream unchanged.
            when (effect) {
                // The source's name is lowercased before it is sent, so a name of ABC is logged as
                // "abc".
                EnterSmsEffect.ScreenShown -> analytics.log(
                    AnalyticsEvent(
                        params = mapOf(
                            "source" to AnalyticsValue.Text(source.name.lowercase()),
                        ),
                        name = "enter_code_screen_shown",
                    )
                )

                EnterSmsEffect.SmsHelpRequested -> analytics.log(
                    AnalyticsEvent(name = "auth_code_not_come_pressed")
                )

                EnterSmsEffect.ResendRequested -> analytics.log(
                    AnalyticsEvent(name = "resend_code_pressed")
                )

                EnterSmsEffect.ChangePhoneRequested -> analytics.log(
                    AnalyticsEvent(name = "change_phone_pressed")
                )

                is EnterSmsEffect.AuthorizationSucceeded -> analytics.log(
                    AuthAnalytics.loginSuccess(
                        permissionAdv = config.permissionAdvCommunications && config.advertisingMailingSelected,
                        withSource = true,
                        type = AuthLoginSuccessType.SMS,
                        source = source,
                    )
                )

                is EnterSmsEffect.VerificationFailed -> analytics.log(
                    AuthAnalytics.loginError(
                        errorType = when (val error = effect.error) {
                            // For General errors, ifBlank turns a blank backend message such as "
                            // " into null, and the elvis operator then substitutes "unknown", as
                            // it does for a null message; a message like "bad code" is sent
                            // unchanged.
                            EnterSmsError.Connection -> "connection"
                            EnterSmsError.Timeout -> "timeout"
                            is EnterSmsError.General -> error.backendMessage?.ifBlank { null } ?: "unknown"
                        },
                        type = AuthLoginSuccessType.SMS,
                    )
                )

                // Other effects are not tracked.
                else -> Unit
            }
        }.emptyFlatMap()
    }
}
