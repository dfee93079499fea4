/*
 * Reduces address effects into a new state by copy. Only AddressesLoaded changes anything,
 * replacing the addresses in editState with the loaded list. AddressesLoadError and Apply return
 * the given state as is, so a failed load keeps the previous addresses.
 */
package com.torletor.platform.orderhistory.mvi.reducer

import com.torletor.platform.orderhistory.mvi.OrderEditingEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState

internal object AddressReducer : (OrderEditingEffect.Address, OrdersHistoryState) -> OrdersHistoryState {
    override fun invoke(address: OrderEditingEffect.Address, state: OrdersHistoryState): OrdersHistoryState {
        return when (address) {
            is OrderEditingEffect.Address.AddressesLoaded -> state.copy(
                editState = state.editState.copy(addresses = address.addresses)
            )
            is OrderEditingEffect.Address.AddressesLoadError -> state
            is OrderEditingEffect.Address.Apply -> state
        }
    }
}
