/*
 * Feeds authorization changes into the feature as effects: each value from the data source's
 * isAuthorizedFlow becomes an AuthStatusChanged effect, while the incoming effects and states are
 * not read.
 */
package com.torletor.platform.forgottenitems.mvi.middleware

import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsState
import com.torletor.platform.mvi.Middleware
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

internal class AuthMiddleware(private val dataSource: AuthStatusDataSource) : Middleware<ForgottenItemsEffect, ForgottenItemsState> {

    /**
     * mapLatest cancels a mapping still in progress when a newer value arrives; here the mapping
     * is only the effect constructor.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        effects: Flow<ForgottenItemsEffect>,
        states: Flow<ForgottenItemsState>,
    ): Flow<ForgottenItemsEffect.AuthStatusChanged> = dataSource
        .isAuthorizedFlow
        .mapLatest(ForgottenItemsEffect::AuthStatusChanged)
}
