/*
 * Filters develop-settings effects down to ToggleEndpointMock. ToggleEndpointMockFlow collects its
 * upstream with ToggleEndpointMockCollector, which forwards matching effects to the downstream
 * collector in arrival order, one upstream emit at a time.
 */
package com.torletor.platform.profile.developsettings.mvi.middleware

import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ToggleEndpointMockFlow(
    private val upstream: Flow<DevelopSettingsEffect>
) : Flow<DevelopSettingsEffect.Mock.ToggleEndpointMock> {
    override suspend fun collect(
        collector: FlowCollector<DevelopSettingsEffect.Mock.ToggleEndpointMock>
    ) = upstream.collect(ToggleEndpointMockCollector(collector))
}

private class ToggleEndpointMockCollector(
    private val downstream: FlowCollector<DevelopSettingsEffect.Mock.ToggleEndpointMock>
) : FlowCollector<DevelopSettingsEffect> {
    override suspend fun emit(value: DevelopSettingsEffect) {
        // If the downstream suspends, the upstream emit waits too. Effects of every other type
        // never reach the downstream collector.
        if (value is DevelopSettingsEffect.Mock.ToggleEndpointMock) downstream.emit(value)
    }
}
