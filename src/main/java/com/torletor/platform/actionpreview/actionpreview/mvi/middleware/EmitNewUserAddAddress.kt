/*
 * Emits one info block effect for a new user that asks for a delivery address before the promo can
 * be shown, with an add-address button and no info text passed.
 */
package com.torletor.platform.actionpreview.actionpreview.mvi.middleware

import com.torletor.platform.action_preview.NonClickAreaSelector
import com.torletor.platform.action_preview.PreviewActionButtonSelector
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun GetInfoDescriptionMiddleware.emitNewUserAddAddress(
    collector: FlowCollector<ActionPreviewEffect>
) {
    collector.emitInfoBlock(
        nonClickArea = NonClickAreaSelector.AddDeliveryAddressToViewPromo,
        buttonTitle = PreviewActionButtonSelector.AddAddress
    )
}
