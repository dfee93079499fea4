/*
 * Ignores incoming actions and state and turns every value from the data source's authorization
 * stream into an AuthStatusChanged effect. Each login or logout seen by the stream therefore
 * reaches the store as an effect.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.mvi.Middleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

internal class AuthMiddleware(private val dataSource: AuthStatusDataSource) : Middleware<GoodsSearchEffect, GoodsSearchState> {
    override fun invoke(actions: Flow<GoodsSearchEffect>, states: Flow<GoodsSearchState>): Flow<GoodsSearchEffect> = dataSource.isAuthorizedFlow.mapLatest {
        GoodsSearchEffect.AuthStatusChanged(isAuthorized = it)
    }
}
