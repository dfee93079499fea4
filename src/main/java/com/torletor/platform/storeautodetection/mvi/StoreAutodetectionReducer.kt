/*
 * Computes the next state from an effect and the current state, without side effects.
 */
package com.torletor.platform.storeautodetection.mvi

class StoreAutodetectionReducer : Function2<StoreAutodetectionEffect, StoreAutodetectionState, StoreAutodetectionState> {
    /**
     * Show builds a whole new state, so nothing from the previous state survives, and it sets
     * isConfirmLoading to false. ConfirmLoading changes only that flag.
     */
    override fun invoke(effect: StoreAutodetectionEffect, state: StoreAutodetectionState): StoreAutodetectionState =
        when (effect) {
            is StoreAutodetectionEffect.Show -> StoreAutodetectionState(
                isShow = true,
                addressShort = effect.addressShort,
                marketType = effect.marketType,
                storeId = effect.storeId,
                deliveryType = effect.deliveryType,
                pendingAdd = effect.pendingAdd,
                isConfirmLoading = false,
            )
            // Restores the defaults: hidden, with the store fields null and the texts empty.
            StoreAutodetectionEffect.Hide -> StoreAutodetectionState()
            is StoreAutodetectionEffect.ConfirmLoading -> state.copy(
                isConfirmLoading = effect.isLoading,
            )
            else -> state
        }
}
