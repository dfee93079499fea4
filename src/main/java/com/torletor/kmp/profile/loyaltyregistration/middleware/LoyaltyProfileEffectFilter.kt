/*
 * Passes through only the Profile.Load and Profile.Retry effects of an upstream effect flow, in
 * upstream order, and drops every other effect.
 */
package com.torletor.kmp.profile.loyaltyregistration.middleware

import com.torletor.kmp.profile.loyaltyregistration.mvi.LoyaltyRegistrationEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoyaltyProfileEffectFilter(
    private val upstream: Flow<LoyaltyRegistrationEffect>
) : Flow<LoyaltyRegistrationEffect> {

    override suspend fun collect(collector: FlowCollector<LoyaltyRegistrationEffect>) {
        // Each collect collects the upstream again and emits matches straight to the collector,
        // with no buffering.
        upstream.collect { effect ->
            when (effect) {
                is LoyaltyRegistrationEffect.Profile.Load,
                is LoyaltyRegistrationEffect.Profile.Retry -> collector.emit(effect)
                else -> Unit
            }
        }
    }
}
