/*
 * Reduces delivery-mission effects by tracking the delivery type in receiveMethodsState and
 * forcing the CMS content to reload when that type changes. A reload clears isContentLoaded,
 * hasSearchWidget and error in cmsHostState and increments cmsStructureForceReloadRequestId.
 * Sheet-only effects return the state unchanged, and the when has no else branch.
 */
package com.torletor.platform.main.home.mvi.reducer

import com.torletor.platform.main.home.mvi.effects.DeliveryMissionEffect
import com.torletor.platform.main.home.mvi.missionTabToDeliveryType
import com.torletor.platform.main.home.mvi.states.BottomSheetMode
import com.torletor.platform.main.home.mvi.states.HomeState

internal class DeliveryMissionsReducerNew : (DeliveryMissionEffect, HomeState) -> HomeState {

    override fun invoke(
        effect: DeliveryMissionEffect,
        state: HomeState,
    ): HomeState {
        val cmsHostState = state.cmsHostState
        val cmsStructureForceReloadRequestId = state.cmsStructureForceReloadRequestId
        val receiveMethodsState = state.receiveMethodsState

        return when (effect) {
            is DeliveryMissionEffect.ChangeMissionType -> state.copy(
                receiveMethodsState = receiveMethodsState.copy(
                    isLoading = true,
                ),
            )
            is DeliveryMissionEffect.MarkSelected -> {
                val selectedTab = effect.selectedType
                val isLoadingAfterMark = effect.isLoadingAfterMark
                // The tab is mapped to a delivery type against allZones before the comparison, so
                // two tabs that map to the same type do not trigger a reload.
                val mappedDeliveryType = selectedTab.missionTabToDeliveryType(
                    receiveMethodsState.allZones,
                )
                // A reload happens only when the mapped type differs and isLoadingAfterMark is
                // false. Example: deliveryType A, tab maps to B, isLoadingAfterMark false gives a
                // reload and the request id goes from 3 to 4; with isLoadingAfterMark true the id
                // stays 3 and isLoading becomes true.
                val shouldReloadCms = mappedDeliveryType != receiveMethodsState.deliveryType && !isLoadingAfterMark
                state.copy(
                    receiveMethodsState = receiveMethodsState.copy(
                        isLoading = isLoadingAfterMark,
                        deliveryType = mappedDeliveryType,
                    ),
                    cmsHostState = if (shouldReloadCms) {
                        cmsHostState.copy(isContentLoaded = false, hasSearchWidget = false, error = null)
                    } else {
                        cmsHostState
                    },
                    cmsStructureForceReloadRequestId = if (shouldReloadCms) {
                        cmsStructureForceReloadRequestId + 1
                    } else {
                        cmsStructureForceReloadRequestId
                    },
                )
            }
            // SuccessMissionChange below reloads the CMS content without comparing types, which
            // also covers marks that skipped the reload because isLoadingAfterMark was true.
            DeliveryMissionEffect.SelectSuccess,
            is DeliveryMissionEffect.ActionToChangeMission,
            is DeliveryMissionEffect.MarkBottomSheet -> state
            is DeliveryMissionEffect.SelectError -> state.copy(
                receiveMethodsState = receiveMethodsState.copy(
                    isLoading = false,
                ),
            )
            is DeliveryMissionEffect.CanNotBeSelected -> state.copy(
                bottomSheetMode = BottomSheetMode.InfoModal(
                    title = effect.infoTitle,
                    message = effect.infoText,
                ),
            )
            is DeliveryMissionEffect.SuccessMissionChange -> state.copy(
                receiveMethodsState = receiveMethodsState.copy(
                    isLoading = false,
                ),
                cmsHostState = cmsHostState.copy(isContentLoaded = false, hasSearchWidget = false, error = null),
                cmsStructureForceReloadRequestId = cmsStructureForceReloadRequestId + 1,
            )
        }
    }
}
