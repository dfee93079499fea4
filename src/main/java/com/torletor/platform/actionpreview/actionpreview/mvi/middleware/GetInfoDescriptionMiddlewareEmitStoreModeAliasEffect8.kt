/*
 * Passes the delivery data and UTM map to the collector's go-to-store-mode-from-delivery emit and
 * suspends until it returns.
 */
package com.torletor.platform.actionpreview.actionpreview.mvi.middleware

import com.torletor.platform.action_preview.UserUtmData
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import kotlinx.coroutines.flow.FlowCollector

/**
 * No format is taken, so the effect is built from the delivery data and utm alone.
 */
internal suspend fun GetInfoDescriptionMiddleware.emitStoreModeAliasEffect8(
    collector: FlowCollector<ActionPreviewEffect>,
    delivery: UserUtmData,
    utm: Map<String, String>
) {
    collector.emitGoToStoreModeFromDelivery(
        delivery,
        utm
    )
}
