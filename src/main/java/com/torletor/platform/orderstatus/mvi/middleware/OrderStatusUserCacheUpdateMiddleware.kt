/*
 * Maps user values observed from the cached user repository into UserUpdated effects for the order
 * status screen; the actions and state flows it receives are never read.
 */
package com.torletor.platform.orderstatus.mvi.middleware

import com.torletor.platform.mvi.Middleware
import com.torletor.platform.orderstatus.mvi.OrderStatusAction
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import com.torletor.platform.user.CachedUserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class OrderStatusUserCacheUpdateMiddleware(
    private val cachedUserRepository: CachedUserRepository
) : Middleware<OrderStatusEffect, OrderStatusState> {
    override fun invoke(
        actions: Flow<OrderStatusAction>,
        state: Flow<OrderStatusState>
    ): Flow<OrderStatusEffect> = cachedUserRepository.observeUser()
        .transformLatest {
            // transformLatest cancels an emission still pending when a newer user arrives, so a
            // fast burst of updates may deliver only the latest user.
            emitAll(flow { emit(OrderStatusEffect.UserUpdated(it)) })
        }
}
