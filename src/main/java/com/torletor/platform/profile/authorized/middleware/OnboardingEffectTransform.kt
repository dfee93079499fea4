/*
 * Suspend extension on an effect collector that re-emits whatever emitOnboardingState produces
 * from the state flow.
 */
package com.torletor.platform.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.kmp.profile.authorized.mvi.AuthorizedState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal suspend fun FlowCollector<AuthorizedEffect>.onboardingEffectTransform(
    effect: AuthorizedEffect,
    states: Flow<AuthorizedState>,
) {
    // emitAll suspends until the inner flow completes, so the caller resumes only after
    // emitOnboardingState returns.
    emitAll(
        flow {
            emitOnboardingState(states)
        },
    )
}
