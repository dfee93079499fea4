/*
 * Exposes only the SetMockForEndpoint effects of the upstream. Collecting SetMockForEndpointFlow
 * runs a fresh upstream collection in which SetMockForEndpointCollector checks each effect's type
 * and forwards matches to the real collector.
 */
package com.torletor.platform.profile.developsettings.mvi.middleware

import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SetMockForEndpointFlow(
    private val upstream: Flow<DevelopSettingsEffect>
) : Flow<DevelopSettingsEffect.Mock.SetMockForEndpoint> {
    override suspend fun collect(
        collector: FlowCollector<DevelopSettingsEffect.Mock.SetMockForEndpoint>
    ) = upstream.collect(SetMockForEndpointCollector(collector))
}

private class SetMockForEndpointCollector(
    private val downstream: FlowCollector<DevelopSettingsEffect.Mock.SetMockForEndpoint>
) : FlowCollector<DevelopSettingsEffect> {
    override suspend fun emit(value: DevelopSettingsEffect) {
        // The smart cast from the is-check lets the value go to the narrower downstream type.
        // Everything else is ignored.
        if (value is DevelopSettingsEffect.Mock.SetMockForEndpoint) downstream.emit(value)
    }
}
