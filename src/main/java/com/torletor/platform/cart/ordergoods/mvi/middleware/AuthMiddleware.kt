/*
 * Maps each value of the data source's authorization flow to an AuthorizationStatus effect for the
 * order-goods store, ignoring the incoming action and state flows.
 */
package com.torletor.platform.cart.ordergoods.mvi.middleware

import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.cart.ordergoods.mvi.OrderGoodsEffect
import com.torletor.platform.cart.ordergoods.mvi.OrderGoodsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

/**
 * Implemented as a plain function type, so an instance can be invoked directly as middleware.
 */
class AuthMiddleware(
    private val repository: AuthStatusDataSource
) : (Flow<OrderGoodsEffect>, Flow<OrderGoodsState>) -> Flow<OrderGoodsEffect> {

    // Emits the current authorization status whenever it changes; actions and states are not used.
    override fun invoke(
        actions: Flow<OrderGoodsEffect>,
        states: Flow<OrderGoodsState>
    ): Flow<OrderGoodsEffect> =
        repository.isAuthorizedFlow
            .mapLatest { isAuthorized -> OrderGoodsEffect.AuthorizationStatus(isAuthorized) }
}
