/*
 * Mission-selection effects, each also a HomeEffect. Because the interface is sealed, a `when`
 * over DeliveryMissionEffect can cover every case without an else branch.
 */
package com.torletor.platform.main.home.mvi.effects

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.main.home.mvi.middleware.receivemethods.MissionType

sealed interface DeliveryMissionEffect : HomeEffect {

    data class ChangeMissionType(
        val newSelectedTab: MissionType
    ) : DeliveryMissionEffect

    data class SuccessMissionChange(
        val newSelectedTab: MissionType
    ) : DeliveryMissionEffect

    data class MarkBottomSheet(val selectedType: String) : DeliveryMissionEffect

    /**
     * Unlike MarkBottomSheet, this carries two flags alongside the selected type string.
     */
    data class MarkSelected(
        val selectedType: String,
        val pickupEnabled: Boolean,
        val isLoadingAfterMark: Boolean
    ) : DeliveryMissionEffect

    /**
     * SelectError carries a BaseError. SelectSuccess is a data object with no payload, so every
     * success compares equal.
     */
    data class SelectError(val error: BaseError) : DeliveryMissionEffect
    data object SelectSuccess : DeliveryMissionEffect

    data class ActionToChangeMission(
        val selectedType: String,
        val skipCartChangeCheck: Boolean
    ) : DeliveryMissionEffect

    /**
     * Both texts are nullable, so handlers must cope with either or both being absent.
     */
    data class CanNotBeSelected(
        val infoTitle: String?,
        val infoText: String?
    ) : DeliveryMissionEffect
}
