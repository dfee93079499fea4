/*
 * Turns each UI intent into a model effect and passes it to the view model's model, so the screen
 * never calls the model directly. Every branch maps one intent to the like-named effect, wrapped
 * in a list that is then fed to model.effect in order.
 */
package com.torletor.platform.profile.requiredloyaltyregistration.ui

import com.torletor.kmp.profile.requiredloyaltyregistration.mvi.RequiredLoyaltyRegistrationEffect
import com.torletor.platform.profile.requiredloyaltyregistration.RequiredLoyaltyRegistrationViewModel
import com.torletor.platform.profile.requiredloyaltyregistration.intent.RequiredLoyaltyRegistrationIntent
import java.time.Instant
import java.time.ZoneOffset

internal class RequiredLoyaltyRegistrationIntentHandler(
    private val viewModel: RequiredLoyaltyRegistrationViewModel,
) : (RequiredLoyaltyRegistrationIntent) -> Unit {

    /**
     * As an expression the when must cover every intent, so any new intent needs a branch here or
     * the code will not compile.
     */
    override fun invoke(intent: RequiredLoyaltyRegistrationIntent) {
        // The birthday arrives as the picker's epoch milliseconds at UTC midnight and is turned
        // into that UTC day's date string here, so the effect never carries raw millis.
        val effects = when (intent) {
            is RequiredLoyaltyRegistrationIntent.FirstNameChanged ->
                listOf(RequiredLoyaltyRegistrationEffect.FirstNameChanged(intent.text))
            is RequiredLoyaltyRegistrationIntent.BirthdayChanged ->
                listOf(
                    RequiredLoyaltyRegistrationEffect.BirthdayChanged(
                        Instant.ofEpochMilli(intent.millis).atOffset(ZoneOffset.UTC).toLocalDate().toString()
                    )
                )
            is RequiredLoyaltyRegistrationIntent.SexSelected ->
                listOf(RequiredLoyaltyRegistrationEffect.SexSelected(intent.sexId))
            RequiredLoyaltyRegistrationIntent.Submit ->
                listOf(RequiredLoyaltyRegistrationEffect.Submit)
            RequiredLoyaltyRegistrationIntent.RetryCheck ->
                listOf(RequiredLoyaltyRegistrationEffect.RetryCheck)
            RequiredLoyaltyRegistrationIntent.OpenSupport ->
                listOf(RequiredLoyaltyRegistrationEffect.OpenSupport)
        }
        // Effects reach model.effect in list order; for example BirthdayChanged(86400000) arrives
        // as a BirthdayChanged effect carrying 1970-01-02.
        effects.forEach(viewModel.model::effect)
    }
}
