/*
 * Expands one AuthorizedEffect into the values of preferencesOnboardingFlow, which is built from
 * the stored PreferencesApi and shared state, and emits them all into the caller's collector.
 */
package com.torletor.platform.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.kmp.profile.authorized.mvi.AuthorizedState
import com.torletor.platform.preferences.PreferencesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll

class PreferencesOnboardingFlatMap(
    private val preferencesApi: PreferencesApi,
    private val platformState: MutableStateFlow<AuthorizedState>
) {
    suspend fun transform(collector: FlowCollector<Any>, effect: AuthorizedEffect) {
        val flow = preferencesOnboardingFlow(
            effect = effect,
            preferencesApi = preferencesApi,
            platformState = platformState
        )
        // emitAll suspends until the built flow completes, so transform returns only after all its
        // values have been emitted.
        collector.emitAll(flow)
    }
}
