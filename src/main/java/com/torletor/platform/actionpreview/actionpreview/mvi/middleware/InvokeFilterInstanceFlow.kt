/*
 * Turns a Flow<Any> into a Flow of GetInfoDescription effects by collecting the source through
 * InvokeFilterInstanceCollector, so only values of that type reach the downstream collector.
 */
package com.torletor.platform.actionpreview.actionpreview.mvi.middleware

import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InvokeFilterInstanceFlow(
    private val unsafeTransform: Flow<Any>
) : Flow<ActionPreviewEffect.GetInfoDescription> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<ActionPreviewEffect.GetInfoDescription>) {
        // Each collect call wraps that call's own downstream collector.
        unsafeTransform.collect(InvokeFilterInstanceCollector(collector))
    }
}
