/*
 * Exposes an effect flow that holds only onboarding effects by collecting the upstream flow
 * through OnboardingEffectCollector.
 */
package com.torletor.platform.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OnboardingEffectFlow(
    private val upstream: Flow<AuthorizedEffect>,
) : Flow<AuthorizedEffect> {
    override suspend fun collect(collector: FlowCollector<AuthorizedEffect>) {
        // A new filtering wrapper is built on each collect call, so every collector gets its own.
        upstream.collect(OnboardingEffectCollector(collector))
    }
}
