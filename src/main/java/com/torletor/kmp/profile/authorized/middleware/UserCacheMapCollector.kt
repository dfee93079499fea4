/*
 * Maps each user cache state to an AuthorizedUser built from avatar, name, surname and email, or
 * to null when the cache holds no user.
 */
package com.torletor.kmp.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedUser
import com.torletor.kmp.user.cache.api.kmp.UserCacheState

import kotlinx.coroutines.flow.FlowCollector

internal class UserCacheMapCollector(
    private val collector: FlowCollector<AuthorizedUser?>,
) : FlowCollector<UserCacheState> {
    override suspend fun emit(value: UserCacheState) {
        val user = value.user?.let { user ->
            AuthorizedUser(
                user.avatar,
                user.name,
                user.surname,
                user.email,
            )
        }
        // Null is emitted rather than skipped, so downstream sees the user cleared.
        collector.emit(user)
    }
}
