/*
 * Hands every effect from the events flow to handleUnAuthorizedSession, which does the navigation
 * and cache updates, and then passes the flow through emptyFlatMap. The factory exposes the class
 * under the same function type that the notifications middleware uses. The second flow argument is
 * never read.
 */
package com.torletor.platform.profile.unauthorized.middleware

import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.profile.unauthorized.mvi.UnAuthorizedEffect
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.navigation.Router
import com.torletor.platform.profile.api.UnAuthorizedCache
import com.torletor.platform.profile.repository.ProfileDeeplinkRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

internal fun unAuthorizedSessionMiddleware(
    router: Router,
    source: AuthStatusDataSource,
    cache: UnAuthorizedCache,
    repository: ProfileDeeplinkRepository,
): (Flow<UnAuthorizedEffect>, Flow<*>) -> Flow<UnAuthorizedEffect> =
    SessionFlowTransform(router, source, cache, repository)

class SessionFlowTransform(
    private val router: Router,
    private val source: AuthStatusDataSource,
    private val cache: UnAuthorizedCache,
    private val repository: ProfileDeeplinkRepository
) : (
        Flow<UnAuthorizedEffect>,
        Flow<*>
    ) -> Flow<UnAuthorizedEffect> {

    // onEach suspends the upstream while the handler runs, so a slow step such as waiting for the
    // auth status delays later effects, which stay in order.
    override fun invoke(
        events: Flow<UnAuthorizedEffect>,
        effects: Flow<*>
    ): Flow<UnAuthorizedEffect> =
        events
            .onEach { effect -> handleUnAuthorizedSession(effect, router, source, cache, repository) }
            .emptyFlatMap()
}
