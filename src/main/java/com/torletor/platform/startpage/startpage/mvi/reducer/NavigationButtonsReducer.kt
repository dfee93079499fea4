/*
 * Maps navigation-button effects onto navigationButtonsState. GetInfo returns the state untouched,
 * and the other effects write a new value through the closing copy.
 */
package com.torletor.platform.startpage.startpage.mvi.reducer

import com.torletor.platform.startpage.startpage.mvi.NavigationButtonsState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState

object NavigationButtonsReducer : (StartPageEffect.NavigationButtons, StartPageState) -> StartPageState {

    override fun invoke(effect: StartPageEffect.NavigationButtons, state: StartPageState): StartPageState {
        val oldNavigationButtonsState = state.navigationButtonsState
        val newNavButtonsState = when (effect) {
            is StartPageEffect.NavigationButtons.Error -> {
                // An error only ends loading; the other fields stay as they were.
                oldNavigationButtonsState.copy(
                    isLoading = false
                )
            }
            is StartPageEffect.NavigationButtons.StartLoad -> {
                oldNavigationButtonsState.copy(
                    isLoading = true
                )
            }
            is StartPageEffect.NavigationButtons.Success -> {
                // Success builds a fresh state from the basket and the literals false and null
                // instead of copying, so nothing from the old value is carried over.
                NavigationButtonsState(effect.basket, false, null)
            }
            is StartPageEffect.NavigationButtons.GetInfo -> {
                // GetInfo returns the same state object without building a copy.
                return state
            }
        }
        return state.copy(
            navigationButtonsState = newNavButtonsState,
        )
    }

}
