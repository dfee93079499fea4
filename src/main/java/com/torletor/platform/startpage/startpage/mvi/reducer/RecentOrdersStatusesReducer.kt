/*
 * Records fetched recent order statuses on currentUserState. Get leaves the state as it is, so a
 * request shows no loading change here. Each Fetched replaces the previous statuses wholesale
 * instead of merging them.
 */
package com.torletor.platform.startpage.startpage.mvi.reducer

import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState

class RecentOrdersStatusesReducer : Function2<StartPageEffect.RecentOrdersStatuses, StartPageState, StartPageState> {

    override fun invoke(effect: StartPageEffect.RecentOrdersStatuses, state: StartPageState): StartPageState = when (effect) {
        is StartPageEffect.RecentOrdersStatuses.Get -> state

        is StartPageEffect.RecentOrdersStatuses.Fetched -> state.copy(
            currentUserState = state.currentUserState.copy(
                recentOrdersStatuses = effect.statuses
            )
        )
    }
}
