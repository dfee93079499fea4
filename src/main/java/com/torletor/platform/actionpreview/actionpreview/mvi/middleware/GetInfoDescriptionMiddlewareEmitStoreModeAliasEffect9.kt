package com.torletor.platform.actionpreview.actionpreview.mvi.middleware

import com.torletor.platform.action_preview.UserUtmData
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards everything to emitStayInStoreMode unchanged, so its behaviour follows that function
 * exactly.
 */
internal suspend fun GetInfoDescriptionMiddleware.emitStoreModeAliasEffect9(
    collector: FlowCollector<ActionPreviewEffect>,
    format: String,
    delivery: UserUtmData,
    utm: Map<String, String>
) {
    collector.emitStayInStoreMode(
        format,
        delivery,
        utm
    )
}
