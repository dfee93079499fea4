/*
 * Emits a fixed info block for format with no alias or zone check: participation promo text, an
 * unchanged-address area and a go-to-format button.
 */
package com.torletor.platform.actionpreview.actionpreview.mvi.middleware

import com.torletor.platform.action_preview.NonClickAreaSelector
import com.torletor.platform.action_preview.PreviewActionButtonSelector
import com.torletor.platform.action_preview.PromoTextSelector
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun GetInfoDescriptionMiddleware.getDeliveryAndZoneEffect2(
    collector: FlowCollector<ActionPreviewEffect>,
    format: String
) {
    // The same format string feeds both the promo text and the button.
    collector.emitInfoBlock(
        PromoTextSelector.ActionParticipation(format),
        NonClickAreaSelector.DeliveryAddressUnchanged,
        PreviewActionButtonSelector.GoToFormat(format)
    )
}
