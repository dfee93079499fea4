package com.torletor.platform.main.home.mvi.middleware.adapter

import com.torletor.platform.main.home.mvi.states.HomeState

internal class GetCustomSearchHintMarketTypeSelector : Function1<HomeState, Any?> {

    /**
     * Null when no pickup store is selected, so callers must accept a missing market type.
     */
    override fun invoke(state: HomeState): Any? =
        state.receiveMethodsState.selectedPickupStore?.marketType
}
