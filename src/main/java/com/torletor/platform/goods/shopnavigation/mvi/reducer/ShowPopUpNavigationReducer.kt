/*
 * Implements the pop-up navigation reducer as a plain function that takes an effect and the
 * current state and returns the next state.
 */
package com.torletor.platform.goods.shopnavigation.mvi.reducer

import com.torletor.platform.goods.shopnavigation.mvi.ShowPopUpNavigationEffect
import com.torletor.platform.goods.shopnavigation.mvi.ShowPopUpNavigationState

internal class ShowPopUpNavigationReducer :
    (ShowPopUpNavigationEffect, ShowPopUpNavigationState) -> ShowPopUpNavigationState {
    override fun invoke(
        effect: ShowPopUpNavigationEffect,
        state: ShowPopUpNavigationState,
    ) = when (effect) {
        // A dropdown press changes nothing here, so the state is returned as is.
        ShowPopUpNavigationEffect.ShowPopUpNavigationAnalytics.NavigationDropdownPressed -> state
    }
}
