/*
 * Tracks the cart clear-and-add operation through the isCartLoading flag: Start sets it to true
 * and Error sets it back to false.
 */
package com.torletor.platform.orderstatus.mvi.reducer

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState

internal object CartItemClearAddReducer : (OrderStatusEffect.CartItemClearAdd, OrderStatusState) -> OrderStatusState? {

    override fun invoke(effect: OrderStatusEffect.CartItemClearAdd, state: OrderStatusState): OrderStatusState? {
        return when (effect) {
            is OrderStatusEffect.CartItemClearAdd.Start -> {
                state.copy(
                    isCartLoading = true,
                )
            }

            is OrderStatusEffect.CartItemClearAdd.Error -> {
                // Error also stores the effect's failedEffectError in the state while ending the
                // loading flag.
                state.copy(
                    failedEffectError = effect.failedEffectError,
                    isCartLoading = false,
                )
            }
        }
    }
}
