/*
 * Exposes an effect flow narrowed to the four effect types that PreferencesEffectFilterCollector
 * lets through.
 */
package com.torletor.platform.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PreferencesEffectFilterFlow(
    private val unsafeTransformInlined: Flow<AuthorizedEffect>
) : Flow<AuthorizedEffect> {
    override suspend fun collect(collector: FlowCollector<AuthorizedEffect>) {
        // The filter is applied anew on every collect, with no state shared between collectors.
        unsafeTransformInlined.collect(PreferencesEffectFilterCollector(collector))
    }
}
