/*
 * Stores fetched recent order statuses in ordersState, and Get returns the state unchanged.
 */
package com.torletor.platform.main.home.mvi.reducer

import com.torletor.platform.main.home.mvi.effects.RecentOrdersStatusesEffect
import com.torletor.platform.main.home.mvi.states.HomeState

internal object RecentOrdersStatusesReducer : (RecentOrdersStatusesEffect, HomeState) -> HomeState {

    override fun invoke(effect: RecentOrdersStatusesEffect, state: HomeState): HomeState {
        // Fetched replaces the whole statuses value instead of merging it, so entries missing from
        // a new result disappear.
        return when (effect) {
            is RecentOrdersStatusesEffect.Get -> state

            is RecentOrdersStatusesEffect.Fetched -> state.copy(
                ordersState = state.ordersState.copy(
                    recentOrdersStatuses = effect.statuses,
                ),
            )
        }
    }
}
