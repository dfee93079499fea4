/*
 * Narrows a general effect Flow to ClearTokensAndRestart effects by collecting it through
 * ClearTokensAndRestartCollector.
 */
package com.torletor.platform.profile.developsettings.mvi.middleware

import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClearTokensAndRestartFilter(
    private val source: Flow<DevelopSettingsEffect>,
) : Flow<DevelopSettingsEffect.Mock.ClearTokensAndRestart> {
    override suspend fun collect(collector: FlowCollector<DevelopSettingsEffect.Mock.ClearTokensAndRestart>) {
        // Each collect call collects source again with a new wrapper, so filtering runs lazily per
        // collector.
        source.collect(ClearTokensAndRestartCollector(collector))
    }
}
