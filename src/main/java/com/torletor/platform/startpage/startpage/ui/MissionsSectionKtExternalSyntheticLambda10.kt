/*
 * Turns a selection Boolean into a DeliveryOrMissionSelected effect that carries the delivery type
 * of the captured item.
 */
package com.torletor.platform.startpage.startpage.ui

import com.torletor.platform.receivemethod.entity.ZoneType
import com.torletor.platform.startpage.startpage.MissionsViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

class MissionsSectionKtExternalSyntheticLambda10(
    @JvmField val state: MissionsViewState.Success.MissionItemViewState
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val selected = p1 as Boolean
        // The captured item must be a Delivery; any other MissionItemViewState subtype throws
        // ClassCastException.
        var type = (state as MissionsViewState.Success.MissionItemViewState.Delivery).type
        // A null type falls back to the literal "common", so the effect always gets a non-null
        // type.
        if (type == null) {
            ZoneType.KNOWN
            type = "common"
        }
        return StartPageEffect.DeliveryTypeEffect.DeliveryOrMissionSelected(type, selected)
    }
}
