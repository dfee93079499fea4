/*
 * Emits an info block for this old-user case with the participation promo text for the format, but
 * a change-store button in place of the go-to-format one.
 */
package com.torletor.platform.actionpreview.actionpreview.mvi.middleware

import com.torletor.platform.action_preview.PreviewActionButtonSelector
import com.torletor.platform.action_preview.PromoTextSelector
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun GetInfoDescriptionMiddleware.getEffectForOldUser6(
    emitter: FlowCollector<ActionPreviewEffect>,
    format: String
) {
    emitter.emitInfoBlock(
        infoBlockText = PromoTextSelector.ActionParticipation(format),
        buttonTitle = PreviewActionButtonSelector.ChangeStore
    )
}
