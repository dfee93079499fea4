/*
 * Emits one info block whose three parts all depend on whether the UTM alias matches the
 * delivery's zones. A match gives promo text, a fixed-address area and an alias-based button. No
 * match gives two nulls and a change-address button.
 */
package com.torletor.platform.actionpreview.actionpreview.mvi.middleware

import com.torletor.platform.action_preview.NonClickAreaSelector
import com.torletor.platform.action_preview.PreviewActionButtonSelector
import com.torletor.platform.action_preview.PromoTextSelector
import com.torletor.platform.action_preview.UserUtmData
import com.torletor.platform.actionpreview.UTMKey
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun GetInfoDescriptionMiddleware.getDeliveryAndAliasEffect2(
    collector: FlowCollector<ActionPreviewEffect>,
    format: String,
    delivery: UserUtmData,
    utm: Map<String, String>
) {
    // The alias check is re-run for each argument, left to right. With a matching alias, the block
    // is ActionParticipation(format), DeliveryAddressUnchanged and the button picked for format.
    // Without a match, only the button slot is non-null.
    collector.emitInfoBlock(
        if (matchesAliasInZones(utmValue(utm, UTMKey.ALIAS), delivery)) {
            PromoTextSelector.ActionParticipation(format)
        } else null,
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
