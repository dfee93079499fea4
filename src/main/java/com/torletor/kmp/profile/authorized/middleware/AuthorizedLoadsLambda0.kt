package com.torletor.kmp.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.kmp.profile.authorized.mvi.AuthorizedState
import com.torletor.kmp.profile.repository.UserClient
import com.torletor.kmp.user.cache.api.kmp.UserCache
import com.torletor.kmp.mvi.Middleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.merge

class AuthorizedLoadsLambda0(
    private val client: UserClient,
    private val cache: UserCache,
    private val dataMiddleware: Middleware<AuthorizedEffect, AuthorizedState>,
) : Middleware<AuthorizedEffect, AuthorizedState> {
    override fun invoke(effects: Flow<AuthorizedEffect>, states: StateFlow<AuthorizedState>): Flow<AuthorizedEffect> {
        // flatMapLatest cancels a user load that is still running when a newer load effect
        // arrives, so only the latest request can emit results. The states flow reaches only the
        // data middleware, which runs beside the load.
        return merge(
            effects.userLoadFilter().flatMapLatest(
                userLoadFlatMap(
                    client = client,
                    cache = cache,
                )::invoke,
            ),
            dataMiddleware(effects, states),
        )
    }
}
