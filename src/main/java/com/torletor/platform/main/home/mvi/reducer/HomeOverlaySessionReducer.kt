/*
 * Records which overlays have been shown in overlayQueueState.shownIds, leaving the rest of the
 * queue state as it is. MarkShown adds one id, and ResetForUserContext removes a given set of ids.
 * Shown ids outside that set stay in place.
 */
package com.torletor.platform.main.home.mvi.reducer

import com.torletor.platform.main.home.mvi.effects.HomeOverlaySessionEffect
import com.torletor.platform.main.home.mvi.states.HomeState
import kotlin.collections.minus
import kotlin.collections.plus

internal class HomeOverlaySessionReducer : (HomeOverlaySessionEffect, HomeState) -> HomeState {
    override fun invoke(
        effect: HomeOverlaySessionEffect,
        state: HomeState,
    ): HomeState {
        val queueState = state.overlayQueueState
        val currentShownIds = queueState.shownIds
        // ResetForUserContext removes every id in userContextScopedIds, and ids that are not
        // present are ignored.
        return when (effect) {
            is HomeOverlaySessionEffect.MarkShown -> {
                // An id already present returns the same collection, so marking the same id twice
                // adds it only once.
                val newShownIds = if (currentShownIds.contains(effect.id)) {
                    currentShownIds
                } else {
                    currentShownIds + effect.id
                }

                state.copy(
                    overlayQueueState = queueState.copy(
                        shownIds = newShownIds,
                    ),
                )
            }
            is HomeOverlaySessionEffect.ResetForUserContext -> state.copy(
                overlayQueueState = queueState.copy(
                    shownIds = currentShownIds - effect.userContextScopedIds,
                ),
            )
        }
    }
}
