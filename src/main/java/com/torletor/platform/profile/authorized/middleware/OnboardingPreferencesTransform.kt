/*
 * Adapts emitOnboardingEffect into a suspend extension on an effect collector. It passes along the
 * triggering effect, the state flow, the shared mutable platform state, the loyalty onboarding
 * repository and the brand configuration.
 */
package com.torletor.platform.profile.authorized.middleware

import com.lansatec.cardnumberone.api.datasources.LoyaltyOnboardRepository
import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.kmp.profile.authorized.mvi.AuthorizedState
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.profile.authorized.viewstate.AuthorizedPlatformState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal suspend fun FlowCollector<AuthorizedEffect>.onboardingPreferencesTransform(
    effect: AuthorizedEffect,
    states: Flow<AuthorizedState>,
    platformState: MutableStateFlow<AuthorizedPlatformState>,
    loyaltyOnboardRepository: LoyaltyOnboardRepository,
    brandConfigProvider: BrandConfigProvider,
) {
    // The call runs inside a fresh flow builder, and emitAll relays each effect it emits to this
    // collector in order. It finishes when emitOnboardingEffect returns, and any exception reaches
    // the caller.
    emitAll(
        flow {
            emitOnboardingEffect(
                effect,
                states,
                platformState,
                loyaltyOnboardRepository,
                brandConfigProvider,
            )
        },
    )
}
