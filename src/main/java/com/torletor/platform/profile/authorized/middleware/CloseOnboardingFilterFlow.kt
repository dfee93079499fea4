/*
 * Wraps an effect flow so that its collectors receive only ClosePreferences effects, using
 * CloseOnboardingFilterCollector as the filter.
 */
package com.torletor.platform.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CloseOnboardingFilterFlow(
    private val unsafeTransformInlined: Flow<AuthorizedEffect>
) : Flow<AuthorizedEffect> {
    override suspend fun collect(collector: FlowCollector<AuthorizedEffect>) {
        // Each collect call subscribes to the upstream again through a fresh filtering collector.
        unsafeTransformInlined.collect(CloseOnboardingFilterCollector(collector))
    }
}
