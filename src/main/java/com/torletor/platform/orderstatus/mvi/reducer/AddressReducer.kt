/*
 * Reduces address effects, and only AddressesLoaded changes anything: it replaces the addresses
 * field with the effect's address value.
 */
package com.torletor.platform.orderstatus.mvi.reducer

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState

internal object AddressReducer :
    (OrderStatusEffect.Address, OrderStatusState) -> OrderStatusState? {

    override fun invoke(effect: OrderStatusEffect.Address, state: OrderStatusState): OrderStatusState? {
        return when (effect) {
            is OrderStatusEffect.Address.AddressesLoaded -> {
                state.copy(
                    addresses = effect.address
                )
            }

            is OrderStatusEffect.Address.Apply,
            is OrderStatusEffect.Address.EditAddress,
            is OrderStatusEffect.Address.AddressesLoadError -> {
                // Apply, EditAddress and load errors leave the state untouched and return the same
                // instance.
                state
            }
        }
    }
}
