/*
 * Folds address effects into order-details state. Loaded addresses and pickup stores replace the
 * stored values, and Apply returns the same state.
 */
package com.torletor.platform.orderdetails.mvi.reducer

import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsState

object AddressReducer : (OrderDetailsEffect.Address, OrderDetailsState) -> OrderDetailsState {

    override fun invoke(
        event: OrderDetailsEffect.Address,
        state: OrderDetailsState,
    ): OrderDetailsState {
        // Every branch returns a state, and none merges the new lists with earlier ones.
        return when (event) {
            is OrderDetailsEffect.Address.Apply -> state
            is OrderDetailsEffect.Address.AddressesLoaded -> state.copy(addresses = event.address)
            is OrderDetailsEffect.Address.PickupStoresLoaded -> state.copy(pickupStores = event.stores)
        }
    }
}
