/*
 * Forwards loyalty Load and Refresh effects to the wrapped collector and drops every other effect.
 */
package com.torletor.kmp.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect

import kotlinx.coroutines.flow.FlowCollector

internal class LoyaltyEffectFilterCollector(
    private val collector: FlowCollector<AuthorizedEffect>,
) : FlowCollector<AuthorizedEffect> {
    override suspend fun emit(value: AuthorizedEffect) {
        // Both subtypes share one branch; any other effect, Loyalty.Loaded included, reaches else
        // and is not emitted.
        when (value) {
            is AuthorizedEffect.Loyalty.Load,
            is AuthorizedEffect.Loyalty.Refresh,
            -> collector.emit(value)

            else -> Unit
        }
    }
}
