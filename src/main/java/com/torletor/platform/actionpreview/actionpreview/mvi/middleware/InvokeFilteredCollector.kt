/*
 * Passes GetInfoDescription effects downstream only while the middleware's auth data source
 * reports the user as authorized.
 */
package com.torletor.platform.actionpreview.actionpreview.mvi.middleware

import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect

import kotlinx.coroutines.flow.FlowCollector

internal class InvokeFilteredCollector(
    private val unsafeFlow: FlowCollector<ActionPreviewEffect.GetInfoDescription>,
    private val middleware: GetInfoDescriptionMiddleware
) : FlowCollector<ActionPreviewEffect.GetInfoDescription> {

    override suspend fun emit(value: ActionPreviewEffect.GetInfoDescription) {
        // Authorization is checked again for each value as it arrives, not once when collection
        // starts. Effects emitted while unauthorized are dropped.
        if (middleware.authStatusDataSource.isAuthorized()) {
            unsafeFlow.emit(value)
        }
    }
}
