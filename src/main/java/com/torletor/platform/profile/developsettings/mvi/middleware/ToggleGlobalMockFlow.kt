/*
 * Turns the general develop-settings effect stream into a stream of ToggleGlobalMock effects only.
 * Each collect call starts its own upstream collection through a filtering collector, and ends
 * when the upstream completes or fails.
 */
package com.torletor.platform.profile.developsettings.mvi.middleware

import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ToggleGlobalMockFlow(
    private val upstream: Flow<DevelopSettingsEffect>
) : Flow<DevelopSettingsEffect.Mock.ToggleGlobalMock> {
    override suspend fun collect(
        collector: FlowCollector<DevelopSettingsEffect.Mock.ToggleGlobalMock>
    ) = upstream.collect(ToggleGlobalMockCollector(collector))
}

private class ToggleGlobalMockCollector(
    private val downstream: FlowCollector<DevelopSettingsEffect.Mock.ToggleGlobalMock>
) : FlowCollector<DevelopSettingsEffect> {
    override suspend fun emit(value: DevelopSettingsEffect) {
        // Type-check filter: matching effects pass through unchanged in upstream order, and any
        // other effect is skipped.
        if (value is DevelopSettingsEffect.Mock.ToggleGlobalMock) downstream.emit(value)
    }
}
