package com.torletor.platform.profile.unauthorized.middleware

import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.profile.unauthorized.mvi.UnAuthorizedEffect
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.navigation.Router
import com.torletor.platform.profile.api.UnAuthorizedCache
import com.torletor.platform.profile.repository.ProfileDeeplinkRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Runs navigation side effects for the unauthorized screen.
 */
class SessionFlowTransform(
    private val router: Router,
    private val source: AuthStatusDataSource,
    private val cache: UnAuthorizedCache,
    private val repository: ProfileDeeplinkRepository
) : (
        Flow<UnAuthorizedEffect>,
        Flow<UnAuthorizedEffect>
    ) -> Flow<UnAuthorizedEffect> {

    override fun invoke(
        events: Flow<UnAuthorizedEffect>,
        effects: Flow<UnAuthorizedEffect>
    ): Flow<UnAuthorizedEffect> =
        events
            .onEach { effect -> handleUnAuthorizedSession(effect, router, source, cache, repository) }
            .emptyFlatMap()
}
