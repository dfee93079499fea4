/*
 * Builds the analytics events for the phone-and-OTP login flow as AnalyticsEvent values with fixed
 * names and string-keyed parameters. Enum names are lowercased with the root locale, so reported
 * values stay the same whatever the device language.
 */
package com.torletor.kmp.auth.analytics

import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.analytics.AnalyticsValue
import java.util.Locale

internal object AuthAnalytics {

    fun loginSuccess(
        permissionAdv: Boolean,
        withSource: Boolean,
        type: AuthLoginSuccessType,
        source: EnterSmsAnalyticSource?,
    ): AnalyticsEvent {
        // When withSource is false, only auth_method is sent and permissionAdv, type and source
        // are ignored. A null source still sends the source key, with an empty text value.
        val params = if (withSource) {
            mapOf(
                "source" to AnalyticsValue.Text(source?.name?.lowercase(Locale.ROOT).orEmpty()),
                "type" to AnalyticsValue.Text(type.name.lowercase(Locale.ROOT)),
                "auth_method" to AnalyticsValue.Text("OTP"),
                "permission_adv" to AnalyticsValue.Flag(permissionAdv),
            )
        } else {
            mapOf("auth_method" to AnalyticsValue.Text("OTP"))
        }
        return AnalyticsEvent(
            name = "login_success",
            params = params,
        )
    }

    fun loginError(errorType: String, type: AuthLoginSuccessType): AnalyticsEvent {
        return AnalyticsEvent(
            name = "login_error",
            params = mapOf(
                "type" to AnalyticsValue.Text(type.name.lowercase(Locale.ROOT)),
                "errorType" to AnalyticsValue.Text(errorType),
                "filled" to AnalyticsValue.Text("phone"),
                "auth_method" to AnalyticsValue.Text("OTP"),
            ),
        )
    }
}
