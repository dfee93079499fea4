/*
 * Ignores incoming actions and states and instead maps each authorization status from the
 * repository into an auth-status-changed effect.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.goods.common.repository.AuthStatusRepository
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

internal class AuthMiddleware(
    private val repository: AuthStatusRepository
) : (Flow<Any>, Flow<Any>) -> Flow<Any> {

    override fun invoke(actions: Flow<Any>, states: Flow<Any>): Flow<Any> = repository
        .isAuthorizedFlow()
        .mapLatest(GoodsDetailsEffect::AuthStatusChanged)
}
