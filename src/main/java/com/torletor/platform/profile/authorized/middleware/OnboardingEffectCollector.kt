/*
 * Wraps a downstream FlowCollector so that each upstream effect is type-checked before it is
 * passed along.
 */
package com.torletor.platform.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect

import kotlinx.coroutines.flow.FlowCollector

// Forwards only the onboarding step effects downstream.
internal class OnboardingEffectCollector(
    private val collector: FlowCollector<AuthorizedEffect>,
) : FlowCollector<AuthorizedEffect> {
    override suspend fun emit(value: AuthorizedEffect) {
        // Check, Close and Next are forwarded unchanged, suspending until the wrapped collector
        // accepts them; every other effect, including other Onboarding subtypes such as
        // ClosePreferences, is dropped silently.
        when (value) {
            is AuthorizedEffect.Onboarding.Check,
            is AuthorizedEffect.Onboarding.Close,
            is AuthorizedEffect.Onboarding.Next,
            -> collector.emit(value)

            else -> Unit
        }
    }
}
