package com.torletor.kmp.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.kmp.profile.authorized.mvi.AuthorizedState
import com.torletor.kmp.profile.repository.UserClient
import com.torletor.kmp.user.cache.api.kmp.UserCache
import com.torletor.platform.profile.authorized.middleware.AuthorizedDataMiddlewareLambda3
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

class AuthorizedLoadsLambda0(
    private val client: UserClient,
    private val cache: UserCache,
    private val dataMiddleware: AuthorizedDataMiddlewareLambda3,
) : Function2<Flow<AuthorizedEffect>, Flow<AuthorizedState>, Flow<AuthorizedEffect>> {
    override fun invoke(effects: Flow<AuthorizedEffect>, states: Flow<AuthorizedState>): Flow<AuthorizedEffect> {
        // flatMapLatest cancels a user load that is still running when a newer load effect
        // arrives, so only the latest request can emit results. The states flow is not used here.
        return effects.userLoadFilter().flatMapLatest(
            userLoadFlatMap(
                client = client,
                cache = cache,
                dataMiddleware = dataMiddleware,
            )::invoke,
        )
    }
}
