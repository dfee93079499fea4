/*
 * Narrows develop-settings effects to RemoveAllMocks ones. Collecting RemoveAllMocksFlow collects
 * the upstream through a filtering collector, so each collection restarts the upstream, and the
 * upstream's completion or error passes straight through.
 */
package com.torletor.platform.profile.developsettings.mvi.middleware

import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RemoveAllMocksFlow(
    private val upstream: Flow<DevelopSettingsEffect>
) : Flow<DevelopSettingsEffect.Mock.RemoveAllMocks> {
    override suspend fun collect(
        collector: FlowCollector<DevelopSettingsEffect.Mock.RemoveAllMocks>
    ) = upstream.collect(RemoveAllMocksCollector(collector))
}

private class RemoveAllMocksCollector(
    private val downstream: FlowCollector<DevelopSettingsEffect.Mock.RemoveAllMocks>
) : FlowCollector<DevelopSettingsEffect> {
    override suspend fun emit(value: DevelopSettingsEffect) {
        // Other effects are dropped without notice. A matching effect is forwarded in the caller's
        // coroutine, with no buffering.
        if (value is DevelopSettingsEffect.Mock.RemoveAllMocks) downstream.emit(value)
    }
}
