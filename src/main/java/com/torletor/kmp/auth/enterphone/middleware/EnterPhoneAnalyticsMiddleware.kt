/*
 * Logs analytics events for the enter-phone screen as a side effect of its effect stream, and the
 * result is a Flow<Nothing> that emits no values. Each matched effect logs one event. Fixed
 * settings such as source and new-user offer come from config, and screen data comes from the
 * first value read from the state flow. Call and SMS confirmations share one helper, and effects
 * without a branch log nothing.
 */
package com.torletor.kmp.auth.enterphone.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.analytics.AnalyticsValue
import com.torletor.kmp.auth.enterphone.mvi.EnterPhoneConfig
import com.torletor.kmp.auth.enterphone.mvi.EnterPhoneEffect
import com.torletor.kmp.auth.enterphone.mvi.EnterPhoneState
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

/**
 * onEach runs its block for each effect as it passes through the flow while that flow is
 * collected.
 */
internal fun enterPhoneAnalyticsMiddleware(
    analytics: Analytics,
    config: EnterPhoneConfig,
): (Flow<EnterPhoneEffect>, Flow<EnterPhoneState>) -> Flow<Nothing> = { effects, states ->
    effects.onEach { effect ->
            when (effect) {
                EnterPhoneEffect.ScreenShown -> {
                    // first() suspends until the state flow yields a value and takes only that
                    // one; if the flow completes without a value it throws NoSuchElementException.
                    val state = states.first()
                    // The source name is lowercased, so a name of DEEP_LINK would be sent as
                    // deep_link.
                    analytics.log(
                        event =
                            AnalyticsEvent(
                                "login_screen_shown",
                                mapOf(
                                    "source" to AnalyticsValue.Text(config.analyticSource.name.lowercase()),
                                    "permission_adv_shown" to AnalyticsValue.Flag(state.permissionAdvCommunications),
                                    "new_user_offer" to AnalyticsValue.Flag(config.newUserOffer),
                                ),
                            ),
                    )
                }

                is EnterPhoneEffect.ConsentChanged ->
                    analytics.log(
                        event = AnalyticsEvent(
                            "agreement_checkbox_pressed",
                            mapOf("status" to AnalyticsValue.Text(if (effect.selected == true) "on" else "off")),
                        ),
                    )

                is EnterPhoneEffect.AdvertisingMailingChanged ->
                    analytics.log(
                        event = AnalyticsEvent(
                            "permission_adv_pressed",
                            mapOf("value" to AnalyticsValue.Flag(effect.selected)),
                        ),
                    )

                // Legal link taps are logged as bare events with no parameters.
                EnterPhoneEffect.LoyaltyProgramLegalRequested ->
                    analytics.log(event = AnalyticsEvent("info_loyalty_pressed"))

                EnterPhoneEffect.PersonalDataCollectionLegalRequested ->
                    analytics.log(event = AnalyticsEvent("collection_persdata_pressed"))

                EnterPhoneEffect.PersonalDataProcessingLegalRequested ->
                    analytics.log(event = AnalyticsEvent("processing_persdata_pressed"))

                is EnterPhoneEffect.CallSucceeded -> {
                    val state = states.first()
                    // Type values are sent exactly as written here: OUTBOUND_CALL for a call and
                    // sms for SMS.
                    logConfirmNumber(analytics, "OUTBOUND_CALL", state)
                }

                is EnterPhoneEffect.SmsSucceeded -> {
                    val state = states.first()
                    logConfirmNumber(analytics, "sms", state)
                }

                else -> Unit
            }
        }.emptyFlatMap()
}

// The advertising consent flag is only reported when the consent checkbox was shown.
private fun logConfirmNumber(
    analytics: Analytics,
    type: String,
    state: EnterPhoneState,
) {
    // Starts with only the type key, so an SMS confirmation with the option hidden sends just
    // type=sms.
    val params = mutableMapOf<String, AnalyticsValue>("type" to AnalyticsValue.Text(type))
    if (state.permissionAdvCommunications) {
        // Sends the current choice, so a shown but unticked box gives permission_adv=false.
        params["permission_adv"] = AnalyticsValue.Flag(state.advertisingMailingSelected)
    }
    // Both confirmation paths share this event name, and only the type value tells them apart.
    analytics.log(event = AnalyticsEvent("confirm_number_pressed", params))
}
