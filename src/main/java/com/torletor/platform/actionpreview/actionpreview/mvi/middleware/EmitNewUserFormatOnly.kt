/*
 * Emits one info block effect holding only a go-to-format button for the given format, leaving the
 * info text and the non-click area at their defaults.
 */
package com.torletor.platform.actionpreview.actionpreview.mvi.middleware

import com.torletor.platform.action_preview.PreviewActionButtonSelector
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun GetInfoDescriptionMiddleware.emitNewUserFormatOnly(
    collector: FlowCollector<ActionPreviewEffect>,
    format: String
) {
    collector.emitInfoBlock(
        buttonTitle = PreviewActionButtonSelector.GoToFormat(format)
    )
}
