/*
 * Exposes a Flow of only ClearOverrideTokens effects from a general effect source, using
 * ClearOverrideTokensCollector2 for the filtering.
 */
package com.torletor.platform.profile.developsettings.mvi.middleware

import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClearOverrideTokensFilter2(
    private val source: Flow<DevelopSettingsEffect>,
) : Flow<DevelopSettingsEffect.Mock.ClearOverrideTokens> {
    override suspend fun collect(collector: FlowCollector<DevelopSettingsEffect.Mock.ClearOverrideTokens>) {
        // Nothing is buffered; every collect call subscribes to source anew and filters as values
        // arrive.
        source.collect(ClearOverrideTokensCollector2(collector))
    }
}
