/*
 * Lowers order-for-rate flags in ordersState in response to effects. Each fetched effect clears
 * its own should-fetch flag, HandleNoRateOrders clears shouldShowRateOnBoarding, and Check changes
 * nothing.
 */
package com.torletor.platform.main.home.mvi.reducer

import com.torletor.platform.main.home.mvi.effects.OrderForRateEffect
import com.torletor.platform.main.home.mvi.states.HomeState

object OrderForRateReducer : (OrderForRateEffect, HomeState) -> HomeState {

    override fun invoke(effect: OrderForRateEffect, state: HomeState): HomeState {
        val orders = state.ordersState
        // No branch in this reducer sets any of these flags to true.
        return when (effect) {
            is OrderForRateEffect.FetchedOrderOld -> state.copy(
                ordersState = orders.copy(shouldFetchOldOrderForRate = false),
            )

            is OrderForRateEffect.FetchedOrderNew -> state.copy(
                ordersState = orders.copy(shouldFetchNewOrderForRate = false),
            )

            is OrderForRateEffect.HandleNoRateOrders -> state.copy(
                ordersState = orders.copy(shouldShowRateOnBoarding = false),
            )

            is OrderForRateEffect.Check -> state
        }
    }
}
