/*
 * Delivers file chooser results to the pending web file callback held in state; only
 * ParseResultFromIntent effects are handled, and no effects are emitted back.
 */
package com.torletor.platform.hde.hde.mvi

import android.webkit.WebChromeClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

class FileChooserMiddleware : (Flow<HdeEffect>, Flow<HdeState>) -> Flow<HdeEffect> {
    override fun invoke(
        actions: Flow<HdeEffect>,
        state: Flow<HdeState>,
    ): Flow<HdeEffect> = actions
        .filterIsInstance<HdeEffect.ParseResultFromIntent>()
        .transformLatest { action ->
            try {
                // Reads one state snapshot; if no callback is stored nothing is delivered,
                // otherwise the platform parser turns the result code and intent into URIs.
                state.first()
                    .filePathCallback
                    ?.onReceiveValue(
                        WebChromeClient.FileChooserParams.parseResult(
                            action.resultCode,
                            action.data
                        )
                    )
            } catch (e: Throwable) {
                // failures while delivering the chooser result are ignored
            }

            // Emits an empty flow, so this middleware produces no effects.
            emitAll(flowOf(*arrayOf<HdeEffect>()))
        }
}
