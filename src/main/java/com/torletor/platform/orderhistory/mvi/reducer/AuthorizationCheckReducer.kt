/*
 * Copies the authorization flag from a session effect into the state, overwriting the stored value
 * and leaving every other field as it was.
 */
package com.torletor.platform.orderhistory.mvi.reducer

import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import com.torletor.platform.orderhistory.mvi.SessionEffect

internal object AuthorizationCheckReducer : (SessionEffect.AuthorizationState, OrdersHistoryState) -> OrdersHistoryState {
    override fun invoke(authorizationState: SessionEffect.AuthorizationState, state: OrdersHistoryState): OrdersHistoryState =
        state.copy(isAuthorized = authorizationState.isAuthorized)
}
