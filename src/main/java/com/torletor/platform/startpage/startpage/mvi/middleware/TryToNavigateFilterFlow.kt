/*
 * Applies the navigation-attempt filter lazily. Nothing runs until collect, and each collect call
 * collects the wrapped flow through a fresh filtering collector around the caller's collector.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Фильтрует эфихекты [StartPageEffect.TryToNavigate] */
internal class TryToNavigateFilterFlow(private val unsafeTransform: Flow<StartPageEffect>) : Flow<StartPageEffect> {

    override suspend fun collect(collector: FlowCollector<StartPageEffect>) {
        unsafeTransform.collect(TryToNavigateFilterCollector(collector))
    }
}
