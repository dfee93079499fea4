/*
 * Presents a StateFlow of user cache states as a flow of optional AuthorizedUser values mapped by
 * UserCacheMapCollector.
 */
package com.torletor.kmp.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedUser
import com.torletor.kmp.user.cache.api.kmp.UserCacheState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

private class UserCacheMapFlow(
    private val flow: StateFlow<UserCacheState>,
) : Flow<AuthorizedUser?> {
    override suspend fun collect(collector: FlowCollector<AuthorizedUser?>) {
        // Because the source is a StateFlow, this collection never completes on its own.
        flow.collect(UserCacheMapCollector(collector))
    }
}
