/*
 * Replaces externalOverlaysState with the state carried by a Changed effect, the only effect kind
 * the when handles; all other home state fields are kept.
 */
package com.torletor.platform.main.home.mvi.reducer

import com.torletor.platform.main.home.mvi.effects.ExternalOverlayEffect
import com.torletor.platform.main.home.mvi.states.HomeState

internal class ExternalOverlayReducer : (ExternalOverlayEffect, HomeState) -> HomeState {
    override fun invoke(
        effect: ExternalOverlayEffect,
        state: HomeState,
    ): HomeState = when (effect) {
        is ExternalOverlayEffect.Changed -> state.copy(
            externalOverlaysState = effect.state,
        )
    }
}
