/*
 * Picks one of two info blocks for this old-user case by matching the UTM alias against the user's
 * zones. Both carry the participation text and the go-to-format button. Only a match adds the
 * delivery-address-unchanged non-click area.
 */
package com.torletor.platform.actionpreview.actionpreview.mvi.middleware

import com.torletor.platform.action_preview.NonClickAreaSelector
import com.torletor.platform.action_preview.PreviewActionButtonSelector
import com.torletor.platform.action_preview.PromoTextSelector
import com.torletor.platform.action_preview.UserUtmData
import com.torletor.platform.actionpreview.UTMKey
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun GetInfoDescriptionMiddleware.getEffectForOldUser5(
    emitter: FlowCollector<ActionPreviewEffect>,
    format: String,
    utm: Map<String, String>,
    userData: UserUtmData
) {
    // The alias is read from the utm map under UTMKey.ALIAS and checked against userData. This
    // Boolean alone decides which block is emitted.
    val fitByAlias: Boolean = matchesAliasInZones(utmValue(utm, UTMKey.ALIAS), userData)
    return if (fitByAlias) {
        emitter.emitInfoBlock(
            infoBlockText = PromoTextSelector.ActionParticipation(format),
            nonClickArea = NonClickAreaSelector.DeliveryAddressUnchanged,
            buttonTitle = PreviewActionButtonSelector.GoToFormat(format)
        )
    } else {
        // With no alias match, the block has the same text and button, and the non-click area is
        // left to its default.
        emitter.emitInfoBlock(
            infoBlockText = PromoTextSelector.ActionParticipation(format),
            buttonTitle = PreviewActionButtonSelector.GoToFormat(format)
        )
    }
}
