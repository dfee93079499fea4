/*
 * Maps the authorization flag from AuthStatusDataSource into AuthStatusChanged effects, so the
 * categories store learns of login state changes without any action triggering it.
 */
package com.torletor.platform.catalog.categories.mvi.middleware

import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesState
import com.torletor.platform.mvi.Middleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

internal class AuthStatusMiddleware(
    private val authStatusDataSource: AuthStatusDataSource,
) : Middleware<GoodsCategoriesEffect, GoodsCategoriesState> {
    /**
     * mapLatest would cancel a mapping still running when a newer flag arrives; here each mapping
     * only wraps the boolean.
     */
    override fun invoke(
        actionsFlow: Flow<GoodsCategoriesEffect>,
        stateFlow: Flow<GoodsCategoriesState>,
    ): Flow<GoodsCategoriesEffect> = authStatusDataSource.isAuthorizedFlow
        .mapLatest { isAuthorized ->
            GoodsCategoriesEffect.AuthStatusChanged(isAuthorized)
        }
}
