/*
 * Stores fetched order statistics on currentUserState. Get returns the state as it is, so a
 * request shows no loading change here. Fetched replaces userOrderStatisticsData with the effect's
 * data.
 */
package com.torletor.platform.startpage.startpage.mvi.reducer

import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState

class OrdersStatisticReducer : Function2<StartPageEffect.OrdersStatistic, StartPageState, StartPageState> {

    override fun invoke(effect: StartPageEffect.OrdersStatistic, state: StartPageState): StartPageState = when (effect) {
        is StartPageEffect.OrdersStatistic.Get -> state

        is StartPageEffect.OrdersStatistic.Fetched -> state.copy(
            currentUserState = state.currentUserState.copy(
                userOrderStatisticsData = effect.orderStatisticsData
            )
        )
    }
}
