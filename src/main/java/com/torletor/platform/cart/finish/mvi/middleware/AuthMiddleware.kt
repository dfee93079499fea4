/*
 * Turns the repository's authorization status flow into Authorization.Status effects for the
 * cart-finish screen, without reading the incoming effect or state flows.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.repository.AuthStatusRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

internal class AuthMiddleware(
    private val repository: AuthStatusRepository
) : (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<CartFinishEffect> {

    override fun invoke(
        effects: Flow<CartFinishEffect>,
        actions: Flow<CartFinishState>
    ): Flow<CartFinishEffect> {
        // mapLatest emits one Status per authorization value; if a newer value arrives before
        // mapping finishes, the older mapping is dropped.
        return repository
            .authStatusDataSource
            .isAuthorizedFlow
            .mapLatest { isAuthorized ->
                CartFinishEffect
                    .Authorization
                    .Status(isAuthorized = isAuthorized)
            }
    }
}
