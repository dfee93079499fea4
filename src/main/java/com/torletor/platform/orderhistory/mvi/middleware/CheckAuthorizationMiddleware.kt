/*
 * Turns the authorization flag from the data source into the orders history store's effect stream,
 * emitting one AuthorizationState effect per flag value.
 */
package com.torletor.platform.orderhistory.mvi.middleware

import com.torletor.platform.mvi.Middleware
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import com.torletor.platform.orderhistory.mvi.SessionEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

internal class CheckAuthorizationMiddleware(
    private val repository: AuthStatusDataSource,
) : Middleware<OrdersHistoryEffect, OrdersHistoryState> {

    /**
     * Incoming actions and states are ignored, so effects come only from isAuthorizedFlow
     * emissions.
     */
    override fun invoke(
        actions: Flow<OrdersHistoryEffect>,
        states: Flow<OrdersHistoryState>,
    ): Flow<OrdersHistoryEffect> = repository.isAuthorizedFlow
        .mapLatest {
            SessionEffect.AuthorizationState(isAuthorized = it)
        }
}
