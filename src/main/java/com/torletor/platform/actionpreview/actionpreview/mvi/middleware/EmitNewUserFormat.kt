/*
 * Emits one info block effect for a new user that pairs participation text with a go-to-format
 * button, both built from the same format string so they name the same format.
 */
package com.torletor.platform.actionpreview.actionpreview.mvi.middleware

import com.torletor.platform.action_preview.PreviewActionButtonSelector
import com.torletor.platform.action_preview.PromoTextSelector
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun GetInfoDescriptionMiddleware.emitNewUserFormat(
    collector: FlowCollector<ActionPreviewEffect>,
    format: String
) {
    collector.emitInfoBlock(
        infoBlockText = PromoTextSelector.ActionParticipation(format),
        buttonTitle = PreviewActionButtonSelector.GoToFormat(format)
    )
}
