/*
 * Expands one AuthorizedEffect into the values of preferencesFirstStepFlow and emits them all into
 * the caller's collector. A new flow is built for each effect from the same injected state stream,
 * mutable platform state, preferences API, loyalty onboarding repository and brand config, so
 * calls share that state but not their flows.
 */
package com.torletor.platform.profile.authorized.middleware

import com.lansatec.cardnumberone.api.datasources.LoyaltyOnboardRepository
import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.kmp.profile.authorized.mvi.AuthorizedState
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.preferences.PreferencesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll

class ShowFirstStepTransform(
    private val states: Flow<AuthorizedState>,
    private val platformState: MutableStateFlow<AuthorizedState>,
    private val preferencesApi: PreferencesApi,
    private val loyaltyOnboardRepository: LoyaltyOnboardRepository,
    private val brandConfigProvider: BrandConfigProvider
) {
    suspend fun transform(
        collector: FlowCollector<Any>,
        effect: AuthorizedEffect
    ) {
        val flow = preferencesFirstStepFlow(
            states = states,
            effect = effect,
            platformState = platformState,
            preferencesApi = preferencesApi,
            loyaltyOnboardRepository = loyaltyOnboardRepository,
            brandConfigProvider = brandConfigProvider
        )
        // Suspends until the first-step flow completes, and failures from that flow propagate out
        // of transform.
        collector.emitAll(flow)
    }
}
