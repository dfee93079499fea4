/*
 * Emits one info block effect for a new user that asks them to choose a store before the promo can
 * be shown, with a store-choice button and no info text passed.
 */
package com.torletor.platform.actionpreview.actionpreview.mvi.middleware

import com.torletor.platform.action_preview.NonClickAreaSelector
import com.torletor.platform.action_preview.PreviewActionButtonSelector
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun GetInfoDescriptionMiddleware.emitNewUserSelectStore(
    collector: FlowCollector<ActionPreviewEffect>
) {
    collector.emitInfoBlock(
        nonClickArea = NonClickAreaSelector.SelectStoreToViewPromo,
        buttonTitle = PreviewActionButtonSelector.ChoiceStore
    )
}
