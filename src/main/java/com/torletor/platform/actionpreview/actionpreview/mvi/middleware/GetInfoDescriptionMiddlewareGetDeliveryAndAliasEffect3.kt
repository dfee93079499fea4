/*
 * Emits one info block that always carries the participation promo text for format. The area and
 * button depend on whether the UTM alias matches the delivery's zones.
 */
package com.torletor.platform.actionpreview.actionpreview.mvi.middleware

import com.torletor.platform.action_preview.NonClickAreaSelector
import com.torletor.platform.action_preview.PreviewActionButtonSelector
import com.torletor.platform.action_preview.PromoTextSelector
import com.torletor.platform.action_preview.UserUtmData
import com.torletor.platform.actionpreview.UTMKey
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun GetInfoDescriptionMiddleware.getDeliveryAndAliasEffect3(
    collector: FlowCollector<ActionPreviewEffect>,
    format: String,
    delivery: UserUtmData,
    utm: Map<String, String>
) {
    collector.emitInfoBlock(
        PromoTextSelector.ActionParticipation(format),
        if (matchesAliasInZones(utmValue(utm, UTMKey.ALIAS), delivery)) {
            NonClickAreaSelector.DeliveryAddressUnchanged
        } else null,
        if (matchesAliasInZones(utmValue(utm, UTMKey.ALIAS), delivery)) {
            getPreviewActionButtonByAliasAndUserMode(
                format
            )
        } else PreviewActionButtonSelector.ChangeAddress
    )
}
