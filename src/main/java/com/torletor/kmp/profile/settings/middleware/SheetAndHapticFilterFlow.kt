/*
 * Wraps a source flow so each collection re-collects it through SheetAndHapticFilterCollector,
 * narrowing the element type to SettingsEffect.
 */
package com.torletor.kmp.profile.settings.middleware

import com.torletor.kmp.profile.settings.mvi.SettingsEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SheetAndHapticFilterFlow(
    private val source: Flow<Any?>,
) : Flow<SettingsEffect> {
    override suspend fun collect(collector: FlowCollector<SettingsEffect>) {
        source.collect(SheetAndHapticFilterCollector(collector))
    }
}
