/*
 * Forwards only ClearOverrideTokens effects from a general effect stream to a narrower typed
 * collector, silently dropping all others.
 */
package com.torletor.platform.profile.developsettings.mvi.middleware

import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect
import kotlinx.coroutines.flow.FlowCollector

class ClearOverrideTokensCollector(
    private val collector: FlowCollector<DevelopSettingsEffect.Mock.ClearOverrideTokens>,
) : FlowCollector<DevelopSettingsEffect> {
    override suspend fun emit(value: DevelopSettingsEffect) {
        // The is-check smart-casts value, so it can go to the typed collector without a cast.
        if (value is DevelopSettingsEffect.Mock.ClearOverrideTokens) {
            collector.emit(value)
        }
    }
}
