/*
 * Routes auth-module analytics hooks to their sinks. The system call alert events go to
 * CoreAnalytics, and the completed registration goes to Adjust with the registration id as
 * referral_id. markLoggedJustNow writes a preference flag instead of logging an event.
 */
package ru.talrolor.ui.auth.integration

import com.lorsatro.core.CoreAnalytics
import com.torletor.platform.analytics.adjust.AdjustAnalyticsImpl
import com.torletor.platform.auth.analytics.AuthAnalytics
import com.torletor.platform.preferences.PreferencesApi

class AuthAnalyticsImpl(
    private val analytics: CoreAnalytics,
    private val adjustAnalytic: AdjustAnalyticsImpl,
    private val preferencesApi: PreferencesApi,
) : AuthAnalytics {

    override fun sistemAlertCallShown() {
        analytics.logEvent(eventName = "sistem_alert_call_shown")
    }

    override fun sistemAlertCallPressed(isCall: Boolean) {
        analytics.logEvent("sistem_alert_call_pressed") {
            // An isCall of true is reported as confirm, and false as refused.
            put("button", (if (isCall) "confirm" else "refused"))
        }
    }

    override fun markLoggedJustNow() {
        preferencesApi.setLoggedJustNow()
    }

    override fun afRegistrationComplete(registrationId: String) {
        adjustAnalytic.logEvent("af_complete_registration") {
            put("referral_id", registrationId)
        }
    }
}
