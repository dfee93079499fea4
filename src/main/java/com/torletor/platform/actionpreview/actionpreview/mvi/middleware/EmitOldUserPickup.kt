/*
 * Emits one info block effect for a returning pickup user that pairs pickup text with a
 * go-to-pickup button. It takes no input beyond the collector, so its arguments are fixed.
 */
package com.torletor.platform.actionpreview.actionpreview.mvi.middleware

import com.torletor.platform.action_preview.PreviewActionButtonSelector
import com.torletor.platform.action_preview.PromoTextSelector
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun GetInfoDescriptionMiddleware.emitOldUserPickup(
    collector: FlowCollector<ActionPreviewEffect>
) {
    collector.emitInfoBlock(
        infoBlockText = PromoTextSelector.GoToPickup,
        buttonTitle = PreviewActionButtonSelector.GoToPickup
    )
}
