/*
 * Wraps a downstream collector and passes on only navigation attempts, serving as the collecting
 * half of the filtering flow.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

import kotlinx.coroutines.flow.FlowCollector

/** Фильтрует эфихекты [StartPageEffect.TryToNavigate], необходим для работы [TryToNavigateFilterFlow] */
internal class TryToNavigateFilterCollector(
    private val unsafeFlow: FlowCollector<StartPageEffect>,
) : FlowCollector<StartPageEffect> {

    override suspend fun emit(value: StartPageEffect) {
        // All other effects are dropped silently, so downstream sees only TryToNavigate values in
        // their original order.
        if (value is StartPageEffect.TryToNavigate) {
            unsafeFlow.emit(value)
        }
    }
}
