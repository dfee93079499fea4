/*
 * Wraps a stream of GetInfoDescription effects so that collecting it runs the source through
 * InvokeFilteredCollector, which drops effects whenever the user is unauthorized. Its source type
 * matches InvokeFilterInstanceFlow's output, so the two compose: type filter first, then auth
 * filter.
 */
package com.torletor.platform.actionpreview.actionpreview.mvi.middleware

import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InvokeFilteredFlow(
    private val source: Flow<ActionPreviewEffect.GetInfoDescription>,
    private val middleware: GetInfoDescriptionMiddleware
) : Flow<ActionPreviewEffect.GetInfoDescription> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<ActionPreviewEffect.GetInfoDescription>) {
        // A fresh collector is built for each collect call, holding that call's downstream
        // collector and the shared middleware.
        source.collect(InvokeFilteredCollector(collector, middleware))
    }
}
