/*
 * Reduces delivery-mission effects into the home state, which keeps two copies of the mission
 * tabs: receiveMethodsState for the screen and bottomSheetDeliveryMissionsState for the choice
 * sheet. ChangeMissionType sets the loading flag, while SelectSuccess, SelectError and
 * SuccessMissionChange clear it. Tab selection goes through DefaultStoreConfig.markSelected, or
 * builds new tabs holding only the selected zone type when none exist yet.
 */
package com.torletor.platform.main.home.mvi.reducer

import com.yandex.pay.core.mvi.components.DefaultStoreConfig
import com.torletor.platform.main.home.mvi.effects.DeliveryMissionEffect
import com.torletor.platform.main.home.mvi.states.BottomSheetMode
import com.torletor.platform.main.home.mvi.states.HomeState
import com.torletor.platform.main.home.mvi.states.LegacyMissionTabsState

internal class DeliveryMissionsReducer : (DeliveryMissionEffect, HomeState) -> HomeState {
    override fun invoke(
        effect: DeliveryMissionEffect,
        state: HomeState,
    ): HomeState {
        val receiveMethodsState = state.receiveMethodsState

        return when (effect) {
            // The sheet receives receiveMethodsState as read before this copy, so its isLoading
            // keeps whatever value the main state had.
            DeliveryMissionEffect.SelectSuccess -> state.copy(
                receiveMethodsState = receiveMethodsState.copy(
                    isLoading = false,
                ),
                bottomSheetDeliveryMissionsState = receiveMethodsState,
            )

            is DeliveryMissionEffect.MarkSelected -> {
                val selectedType = effect.selectedType
                // With pickup enabled, selecting "pickup" leaves the main tabs untouched; every
                // other case marks the type in the existing tabs or creates tabs with only
                // selectedZoneType set.
                val updatedLegacyTabs = if (effect.pickupEnabled && selectedType == "pickup") {
                    receiveMethodsState
                } else {
                    receiveMethodsState.copy(
                        legacyMissionTabs = receiveMethodsState.legacyMissionTabs?.let { DefaultStoreConfig.markSelected(it, selectedType) }
                            ?: LegacyMissionTabsState(selectedZoneType = selectedType),
                    )
                }

                state.copy(
                    receiveMethodsState = updatedLegacyTabs,
                )
            }

            is DeliveryMissionEffect.SelectError -> {
                // Flips isSelected on each present tab, so true becomes false and false becomes
                // true; selectedZoneType is kept, and null legacy tabs give null.
                val updatedTabs = with(receiveMethodsState) {
                    legacyMissionTabs?.let { tabs ->
                        val deactivatedFastTab = tabs.fastTab?.copy(
                            isSelected = tabs.fastTab.isSelected.not(),
                        )
                        val deactivatedCommonTab = tabs.commonTab?.copy(
                            isSelected = tabs.commonTab.isSelected.not(),
                        )

                        LegacyMissionTabsState(
                            fastTab = deactivatedFastTab,
                            commonTab = deactivatedCommonTab,
                            selectedZoneType = tabs.selectedZoneType,
                        )
                    }
                }

                state.copy(
                    receiveMethodsState = receiveMethodsState.copy(
                        isLoading = false,
                        legacyMissionTabs = updatedTabs,
                    ),
                )
            }

            is DeliveryMissionEffect.CanNotBeSelected -> {
                // Replaces any current sheet mode with an info modal built from the effect's title
                // and text; no blocking-overlay check is made here.
                state.copy(
                    bottomSheetMode = BottomSheetMode.InfoModal(
                        title = effect.infoTitle,
                        message = effect.infoText,
                    ),
                )
            }

            is DeliveryMissionEffect.MarkBottomSheet -> {
                val bottomSheetDeliveryMissionsState = state.bottomSheetDeliveryMissionsState
                val legacyTabs = bottomSheetDeliveryMissionsState.legacyMissionTabs
                // Marks the type only on the sheet's copy of the tabs, so receiveMethodsState is
                // not changed by this effect.
                val updatedTabs =
                    legacyTabs?.let { DefaultStoreConfig.markSelected(it, effect.selectedType) }
                        ?: LegacyMissionTabsState(selectedZoneType = effect.selectedType)

                state.copy(
                    bottomSheetDeliveryMissionsState = bottomSheetDeliveryMissionsState.copy(
                        legacyMissionTabs = updatedTabs,
                    ),
                )
            }

            is DeliveryMissionEffect.SuccessMissionChange -> state.copy(
                receiveMethodsState = state.receiveMethodsState.copy(
                    isLoading = false,
                ),
            )

            is DeliveryMissionEffect.ChangeMissionType -> {
                state.copy(
                    receiveMethodsState = receiveMethodsState.copy(
                        isLoading = true,
                    ),
                )
            }

            else -> state
        }
    }
}
