/*
 * Wraps each AuthorizedUser, null included, in a User.Updated effect and emits it, one effect for
 * each incoming value.
 */
package com.torletor.kmp.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.kmp.profile.authorized.mvi.AuthorizedUser

import kotlinx.coroutines.flow.FlowCollector

internal class UserUpdatedCollector(
    private val collector: FlowCollector<AuthorizedEffect.User.Updated>,
) : FlowCollector<AuthorizedUser?> {
    override suspend fun emit(value: AuthorizedUser?) {
        collector.emit(AuthorizedEffect.User.Updated(value))
    }
}
