/*
 * Emits an info block for this old-user case with only a go-to-format button, unlike the other
 * cases, which also pass promo text.
 */
package com.torletor.platform.actionpreview.actionpreview.mvi.middleware

import com.torletor.platform.action_preview.PreviewActionButtonSelector
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun GetInfoDescriptionMiddleware.getEffectForOldUser4(
    emitter: FlowCollector<ActionPreviewEffect>,
    format: String
) {
    // Promo text and non-click area are left to emitInfoBlock's parameter defaults.
    emitter.emitInfoBlock(
        buttonTitle = PreviewActionButtonSelector.GoToFormat(format)
    )
}
