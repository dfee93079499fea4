/*
 * Passes on only the RemoveEndpointMock effects from a stream of develop-settings effects.
 * RemoveEndpointMockFlow wraps the downstream collector in a type-checking collector and hands it
 * to the upstream, so filtering happens inline as each effect arrives.
 */
package com.torletor.platform.profile.developsettings.mvi.middleware

import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RemoveEndpointMockFlow(
    private val upstream: Flow<DevelopSettingsEffect>
) : Flow<DevelopSettingsEffect.Mock.RemoveEndpointMock> {
    override suspend fun collect(
        collector: FlowCollector<DevelopSettingsEffect.Mock.RemoveEndpointMock>
    ) = upstream.collect(RemoveEndpointMockCollector(collector))
}

private class RemoveEndpointMockCollector(
    private val downstream: FlowCollector<DevelopSettingsEffect.Mock.RemoveEndpointMock>
) : FlowCollector<DevelopSettingsEffect> {
    override suspend fun emit(value: DevelopSettingsEffect) {
        // Any non-matching effect is dropped, and a matching one is emitted without copying or
        // delay.
        if (value is DevelopSettingsEffect.Mock.RemoveEndpointMock) downstream.emit(value)
    }
}
