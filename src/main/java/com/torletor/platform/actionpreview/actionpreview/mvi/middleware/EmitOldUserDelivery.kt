/*
 * Emits one delivery info block effect for a returning user, with a button that depends on the
 * user's UTM data.
 */
package com.torletor.platform.actionpreview.actionpreview.mvi.middleware

import com.torletor.platform.action_preview.PreviewActionButtonSelector
import com.torletor.platform.action_preview.PromoTextSelector
import com.torletor.platform.action_preview.UserUtmData
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun GetInfoDescriptionMiddleware.emitOldUserDelivery(
    collector: FlowCollector<ActionPreviewEffect>,
    data: UserUtmData?
) {
    // The add-address button is chosen only when data is present and its address is empty; null
    // data falls back to the go-to-delivery button.
    val actionButton = if (data != null && data.userAddress.isEmpty()) {
        PreviewActionButtonSelector.AddAddress
    } else {
        PreviewActionButtonSelector.GoToDelivery
    }

    collector.emitInfoBlock(
        infoBlockText = PromoTextSelector.GoToDelivery,
        buttonTitle = actionButton
    )
}
