/*
 * Passes the format, delivery data and UTM map as they are to the collector's stay-in-store-mode
 * emit, and suspends until that emit returns.
 */
package com.torletor.platform.actionpreview.actionpreview.mvi.middleware

import com.torletor.platform.action_preview.UserUtmData
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun GetInfoDescriptionMiddleware.emitStoreModeAliasEffect7(
    collector: FlowCollector<ActionPreviewEffect>,
    format: String,
    delivery: UserUtmData,
    utm: Map<String, String>
) {
    // The arguments keep their received order, and no check runs first.
    collector.emitStayInStoreMode(
        format,
        delivery,
        utm
    )
}
