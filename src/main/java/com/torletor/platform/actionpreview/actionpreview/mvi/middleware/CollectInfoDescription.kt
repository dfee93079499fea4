/*
 * Handles a GetInfoDescription effect by forwarding the actions of infoDescriptionFlow, built from
 * the state flow, to the collector.
 */
package com.torletor.platform.actionpreview.actionpreview.mvi.middleware

import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewAction
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend fun GetInfoDescriptionMiddleware.collectInfoDescription(
    collector: FlowCollector<ActionPreviewAction>,
    effect: ActionPreviewEffect.GetInfoDescription,
    states: Flow<ActionPreviewState>
) {

    // Suspends until that flow completes; emitAll forwards each action in order.
    collector.emitAll(infoDescriptionFlow(states = states))
}
