/*
 * Narrows an untyped stream to GetInfoDescription effects. Values of that type are passed on to
 * the wrapped collector, and every other value is dropped without error.
 */
package com.torletor.platform.actionpreview.actionpreview.mvi.middleware

import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect

import kotlinx.coroutines.flow.FlowCollector

class InvokeFilterInstanceCollector(
    private val unsafeFlow: FlowCollector<ActionPreviewEffect.GetInfoDescription>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        if (value is ActionPreviewEffect.GetInfoDescription) {
            unsafeFlow.emit(value)
        }
    }
}
