/*
 * Reads the selected pickup store's market type from home state; the result is null when no pickup
 * store is selected.
 */
package com.torletor.platform.main.home.mvi.middleware.adapter

import com.torletor.platform.main.home.mvi.states.HomeState

internal class GetCustomSearchHintMarketTypeSelector : Function1<HomeState, String?> {

    override fun invoke(state: HomeState): String? =
        state.receiveMethodsState.selectedPickupStore?.marketType
}
