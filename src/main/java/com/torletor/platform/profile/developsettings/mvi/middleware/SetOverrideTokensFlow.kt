/*
 * Picks SetOverrideTokens effects out of the develop-settings effect stream. The flow delegates
 * collection to the upstream with a collector that forwards only that effect type, keeping the
 * upstream's ordering, completion and errors.
 */
package com.torletor.platform.profile.developsettings.mvi.middleware

import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SetOverrideTokensFlow(
    private val upstream: Flow<DevelopSettingsEffect>
) : Flow<DevelopSettingsEffect.Mock.SetOverrideTokens> {
    override suspend fun collect(
        collector: FlowCollector<DevelopSettingsEffect.Mock.SetOverrideTokens>
    ) = upstream.collect(SetOverrideTokensCollector(collector))
}

private class SetOverrideTokensCollector(
    private val downstream: FlowCollector<DevelopSettingsEffect.Mock.SetOverrideTokens>
) : FlowCollector<DevelopSettingsEffect> {
    override suspend fun emit(value: DevelopSettingsEffect) {
        // If an effect is not SetOverrideTokens, it is discarded. If it is, the effect is emitted
        // directly to the downstream collector in the same coroutine.
        if (value is DevelopSettingsEffect.Mock.SetOverrideTokens) downstream.emit(value)
    }
}
