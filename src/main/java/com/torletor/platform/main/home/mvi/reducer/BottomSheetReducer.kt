/*
 * Applies bottom-sheet effects to the home state by choosing which sheet, if any, bottomSheetMode
 * shows, and drops every effect while a blocking overlay is present; effects needing no change
 * fall through to return the state unchanged.
 */
package com.torletor.platform.main.home.mvi.reducer

import com.torletor.platform.main.home.mvi.effects.BottomSheetEffect
import com.torletor.platform.main.home.mvi.states.BottomSheetMode
import com.torletor.platform.main.home.mvi.states.hasBlockingOverlays
import com.torletor.platform.main.home.mvi.states.HomeState

internal object BottomSheetReducer : (BottomSheetEffect, HomeState) -> HomeState {
    override fun invoke(
        effect: BottomSheetEffect,
        state: HomeState,
    ): HomeState {
        // The guard runs before the when, so even Hide is ignored while hasBlockingOverlays is
        // true.
        if (state.hasBlockingOverlays()) return state
        when (effect) {
            BottomSheetEffect.Hide -> {
                return state.copy(
                    bottomSheetMode = null,
                )
            }

            BottomSheetEffect.MissionsChoice -> {
                // Snapshots the current receiveMethodsState as the sheet's own mission state, so
                // the sheet starts from what the main screen shows.
                return state.copy(
                    bottomSheetDeliveryMissionsState = state.receiveMethodsState,
                    bottomSheetMode = BottomSheetMode.MissionsChoice,
                )
            }

            is BottomSheetEffect.CartChange.Show -> {
                // Each Show starts with checked and isLoadingData false, discarding any values
                // from an earlier CartChange sheet.
                return state.copy(
                    bottomSheetMode = BottomSheetMode.CartChange(
                        selectedType = effect.selectedType,
                        marketType = effect.marketType,
                        checked = false,
                        isLoadingData = false,
                    ),
                )
            }

            is BottomSheetEffect.CartChange.SwitchState -> {
                // Updates checked only when a CartChange sheet is open; with another mode or null,
                // the effect is ignored.
                return (state.bottomSheetMode as? BottomSheetMode.CartChange)?.let {
                    state.copy(
                        bottomSheetMode = it.copy(checked = effect.checked),
                    )
                } ?: state
            }

            is BottomSheetEffect.CartChange.SwitchChange,
            is BottomSheetEffect.MissionUnavailable -> Unit

            BottomSheetEffect.OrderChoice -> {
                return state.copy(
                    bottomSheetMode = BottomSheetMode.RecentOrderChoice,
                )
            }
        }
        return state
    }
}
