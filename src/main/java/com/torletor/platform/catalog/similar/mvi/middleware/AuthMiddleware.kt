/*
 * Ignores incoming actions and state and emits an AuthStatusChanged effect for each authorization
 * status from the data source.
 */
package com.torletor.platform.catalog.similar.mvi.middleware

import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

internal class AuthMiddleware(
    private val dataSource: AuthStatusDataSource,
) : (Flow<*>, Flow<*>) -> Flow<*> by { actions, state ->
    dataSource
        .isAuthorizedFlow
        .mapLatest { isAuthorized ->
            GoodsSimilarEffect.AuthStatusChanged(isAuthorized = isAuthorized)
        }
}
