/*
 * Builds analytics events for the authentication method selection flow as plain AnalyticsEvent
 * values, without sending them. The success, provider and generic event helpers produce named
 * events with text or flag parameters. Registration additionally restricts its event to the
 * attribution channel.
 */
package com.torletor.kmp.auth.methodselection.analytics

import com.torletor.kmp.analytics.AnalyticsChannel
import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.analytics.AnalyticsValue
import com.torletor.kmp.auth.methodselection.data.SocialAuthProvider
import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionState

object MethodSelectionAnalytics {

    fun success(provider: SocialAuthProvider, state: MethodSelectionState): AnalyticsEvent {
        val parameters = mutableMapOf<String, AnalyticsValue>(
            "auth_method" to AnalyticsValue.Text(provider.analyticsValue),
        )
        // Source, type and the advertising flag are added only when advertising-communication
        // permission is set on the state. Otherwise the event carries auth_method alone.
        if (state.permissionAdvCommunications) {
            parameters.put("source", AnalyticsValue.Text(""))
            parameters.put("type", AnalyticsValue.Text(provider.analyticsValue))
            parameters.put("permission_adv", AnalyticsValue.Flag(state.advertisingMailingSelected))
        }
        return AnalyticsEvent(name = "login_success", params = parameters)
    }

    /**
     * Unlike the other events, this one passes an explicit channel set containing only
     * attribution.
     */
    fun registration(referralCode: String): AnalyticsEvent =
        AnalyticsEvent(
            name = "af_complete_registration",
            params = mapOf("referral_id" to AnalyticsValue.Text(referralCode)),
            channels = setOf(AnalyticsChannel.ATTRIBUTION),
        )

    fun provider(
        eventId: String,
        provider: SocialAuthProvider,
    ): AnalyticsEvent = event(
        eventId,
        "provider" to AnalyticsValue.Text(provider.analyticsValue),
    )

    /**
     * With duplicate keys, mapOf keeps the last pair's value.
     */
    fun event(eventId: String, vararg parameters: Pair<String, AnalyticsValue>): AnalyticsEvent =
        AnalyticsEvent(name = eventId, params = mapOf(*parameters))
}
