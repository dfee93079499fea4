/*
 * Emits one info block effect whose content depends on the delivery mode read from the UTM map
 * under UTMKey.DELIVERY_MODE. Delivery users are sent to delivery, while everyone else sees
 * participation text and a button for the given format.
 */
package com.torletor.platform.actionpreview.actionpreview.mvi.middleware

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.mapper.fromValue
import com.torletor.platform.action_preview.NonClickAreaSelector
import com.torletor.platform.action_preview.PreviewActionButtonSelector
import com.torletor.platform.action_preview.PromoTextSelector
import com.torletor.platform.actionpreview.UTMKey
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun GetInfoDescriptionMiddleware.emitDeliveryAndZoneEffect(
    collector: FlowCollector<ActionPreviewEffect>,
    format: String,
    utm: Map<String, String>
) {
    val deliveryTypeUtm = utmValue(utm, UTMKey.DELIVERY_MODE)
    val isDeliveryUser = DeliveryType.fromValue(deliveryTypeUtm).isDelivery()

    if (isDeliveryUser) {
        collector.emitInfoBlock(
            infoBlockText = PromoTextSelector.GoToDelivery,
            buttonTitle = PreviewActionButtonSelector.GoToDelivery
        )
    } else {
        // Only the non-delivery branch adds the non-click note that the delivery address stays
        // unchanged; the delivery branch leaves that argument at its default.
        collector.emitInfoBlock(
            infoBlockText = PromoTextSelector.ActionParticipation(format),
            nonClickArea = NonClickAreaSelector.DeliveryAddressUnchanged,
            buttonTitle = PreviewActionButtonSelector.GoToFormat(format)
        )
    }
}
