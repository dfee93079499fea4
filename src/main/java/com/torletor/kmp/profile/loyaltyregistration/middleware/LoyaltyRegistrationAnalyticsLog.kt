/*
 * Maps one registration analytics effect to a named event and logs it, reading the first emitted
 * state before the mapping. Every effect therefore waits on the state flow, though only ScreenOpen
 * uses the state.
 */
package com.torletor.kmp.profile.loyaltyregistration.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.analytics.AnalyticsValue
import com.torletor.kmp.profile.loyaltyregistration.mvi.LoyaltyRegistrationEffect
import com.torletor.kmp.profile.loyaltyregistration.mvi.LoyaltyRegistrationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Reads the current screen state, maps the analytics [effect] to an [AnalyticsEvent] and logs it.
 */
public suspend fun logLoyaltyRegistrationAnalytics(
    analytics: Analytics,
    states: Flow<LoyaltyRegistrationState>,
    effect: LoyaltyRegistrationEffect.Analytics,
) {
    // Takes the first emitted state and cancels collection; suspends if nothing is emitted, and
    // throws NoSuchElementException if the flow completes empty.
    val state = states.first()
    val event = when (effect) {
        // Sends the state's source as a text param; UserUpdateError likewise carries its message.
        LoyaltyRegistrationEffect.Analytics.ScreenOpen ->
            AnalyticsEvent(params = mapOf("source" to AnalyticsValue.Text(state.source)), name = "view_loyalty_reg")
        LoyaltyRegistrationEffect.Analytics.NameLoyaltyPressed ->
            AnalyticsEvent(name = "name_loyalty_pressed")
        LoyaltyRegistrationEffect.Analytics.EmailLoyaltyPressed ->
            AnalyticsEvent(name = "email_loyalty_pressed")
        LoyaltyRegistrationEffect.Analytics.BirthDayLoyaltyPressed ->
            AnalyticsEvent(name = "birth_loyalty_pressed")
        LoyaltyRegistrationEffect.Analytics.ConfirmBirthDayLoyaltyPressed ->
            AnalyticsEvent(name = "confirm_birth_loyalty_pressed")
        LoyaltyRegistrationEffect.Analytics.UserUpdate ->
            AnalyticsEvent(name = "loyalty_reg_user_update")
        is LoyaltyRegistrationEffect.Analytics.UserUpdateError ->
            AnalyticsEvent(
                params = mapOf("error_message" to AnalyticsValue.Text(effect.message)),
                name = "loyalty_reg_user_update_error",
            )
    }
    // Logging happens only after a state was read, so no event is sent if that read fails.
    analytics.log(event)
}
