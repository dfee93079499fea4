/*
 * Forwards the format, delivery data and UTM map unchanged to the collector's stay-in-store-mode
 * emit, and suspends until that emit returns.
 */
package com.torletor.platform.actionpreview.actionpreview.mvi.middleware

import com.torletor.platform.action_preview.UserUtmData
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun GetInfoDescriptionMiddleware.emitStoreModeAliasEffect6(
    collector: FlowCollector<ActionPreviewEffect>,
    format: String,
    delivery: UserUtmData,
    utm: Map<String, String>
) {
    // Nothing is filtered or checked here before the call.
    collector.emitStayInStoreMode(
        format,
        delivery,
        utm
    )
}
