package com.torletor.platform.catalog.categories.mvi.middleware

import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

internal class AuthStatusMiddleware(
    private val authStatusDataSource: AuthStatusDataSource,
) : Middleware<State, GoodsCategoriesAction, GoodsCategoriesEffect> {
    /**
     * Actions and state are ignored. Every value of isAuthorizedFlow, repeats included, becomes an
     * AuthStatusChanged effect.
     */
    override fun invoke(
        actionsFlow: Flow<GoodsCategoriesAction>,
        stateFlow: Flow<State>,
    ): Flow<GoodsCategoriesEffect> = authStatusDataSource.isAuthorizedFlow
        .mapLatest { isAuthorized ->
            GoodsCategoriesEffect.AuthStatusChanged(isAuthorized)
        }
}
