/*
 * Maps each value of the data source's isAuthorizedFlow to an AuthStatusChanged effect, without
 * reading either incoming flow.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

/**
 *
 * Middleware, которое выдаёт изменения статуса авторизации в качестве эффектов.
 *
 */
internal class AuthorizedMiddleware(
    private val authStatusDataSource: AuthStatusDataSource,
) : (Flow<Any>, Flow<StartPageState>) -> Flow<StartPageEffect> {
    /**
     * Both parameters are ignored, so the returned flow emits only when isAuthorizedFlow emits.
     */
    override fun invoke(
        effects: Flow<Any>,
        states: Flow<StartPageState>,
    ): Flow<StartPageEffect> {
        // mapLatest cancels a value still being processed when a newer one arrives, so a slow
        // collector may only see the latest status.
        return authStatusDataSource.isAuthorizedFlow.mapLatest {
            StartPageEffect.AuthStatusChanged(isAuthorized = it)
        }
    }
}
