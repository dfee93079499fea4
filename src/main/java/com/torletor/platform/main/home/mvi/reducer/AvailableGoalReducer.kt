/*
 * Turns available-goal effects into home state: only a success replaces availableGoalState,
 * wrapping the received goal in a new AvailableGoalState.
 */
package com.torletor.platform.main.home.mvi.reducer

import com.torletor.platform.goals.state.AvailableGoalState
import com.torletor.platform.main.home.mvi.effects.AvailableGoalEffect
import com.torletor.platform.main.home.mvi.states.HomeState

internal object AvailableGoalReducer : (AvailableGoalEffect, HomeState) -> HomeState {
    override fun invoke(
        effect: AvailableGoalEffect,
        state: HomeState,
    ): HomeState = when (effect) {
        is AvailableGoalEffect.Success -> {
            state.copy(
                availableGoalState = AvailableGoalState(effect.availableGoal)
            )
        }

        // Start and error return the state as is, so a goal set by an earlier success stays in
        // place.
        AvailableGoalEffect.Error,
        AvailableGoalEffect.StartLoad -> state
    }
}
