/*
 * Emits one info block for this old-user case, pairing the participation promo text with a
 * go-to-format button, both built from the same format string.
 */
package com.torletor.platform.actionpreview.actionpreview.mvi.middleware

import com.torletor.platform.action_preview.PreviewActionButtonSelector
import com.torletor.platform.action_preview.PromoTextSelector
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun GetInfoDescriptionMiddleware.getEffectForOldUser3(
    emitter: FlowCollector<ActionPreviewEffect>,
    format: String
) {
    // Only text and button are given by name, so every other block part falls back to
    // emitInfoBlock's parameter defaults.
    emitter.emitInfoBlock(
        infoBlockText = PromoTextSelector.ActionParticipation(format),
        buttonTitle = PreviewActionButtonSelector.GoToFormat(format)
    )
}
