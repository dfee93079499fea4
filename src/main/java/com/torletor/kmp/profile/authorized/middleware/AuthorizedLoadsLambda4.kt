/*
 * Produces effects from the user cache instead of from incoming effects: the cache state is
 * converted, deduplicated and turned into an effect flow.
 */
package com.torletor.kmp.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.kmp.profile.authorized.mvi.AuthorizedState
import com.torletor.kmp.user.cache.api.kmp.UserCache
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class AuthorizedLoadsLambda4(
    private val cache: UserCache,
) : Function2<Flow<AuthorizedEffect>, Flow<AuthorizedState>, Flow<AuthorizedEffect>> {
    override fun invoke(effects: Flow<AuthorizedEffect>, states: Flow<AuthorizedState>): Flow<AuthorizedEffect> {
        // distinctUntilChanged drops consecutive equal cache states, so repeats never reach
        // userCacheFlow.
        return cache.state.userCacheState().distinctUntilChanged().userCacheFlow()
    }
}
