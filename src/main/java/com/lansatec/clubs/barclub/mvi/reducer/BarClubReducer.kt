/*
 * Folds each effect into a new BarClubState. Leave-flow effects go to LeaveBarClubReducer,
 * lifecycle changes replace lifecycleState, and every other effect returns the state as it is.
 */
package com.lansatec.clubs.barclub.mvi.reducer

import com.lansatec.clubs.barclub.mvi.BarClubEffect
import com.lansatec.clubs.barclub.mvi.BarClubState

class BarClubReducer : (BarClubEffect, BarClubState) -> BarClubState {
    override fun invoke(effect: BarClubEffect, state: BarClubState): BarClubState = when (effect) {
        is BarClubEffect.LeaveBarClub -> LeaveBarClubReducer(effect, state)
        is BarClubEffect.OnLifecycleChanged -> {
            state.copy(lifecycleState = effect.lifecycle)
        }
        // These effects produce no state change, so the same state instance is returned.
        BarClubEffect.Idle,
        is BarClubEffect.Analytics,
        is BarClubEffect.Navigation,
        is BarClubEffect.CmsHost.HostStateChanged -> {
            state
        }
    }
}
