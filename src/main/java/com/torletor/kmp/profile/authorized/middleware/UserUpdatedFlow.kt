/*
 * Turns a flow of optional users into User.Updated effects by routing every value through
 * UserUpdatedCollector; nothing is filtered, so null users also produce an effect.
 */
package com.torletor.kmp.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.kmp.profile.authorized.mvi.AuthorizedUser

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class UserUpdatedFlow(
    private val flow: Flow<AuthorizedUser?>,
) : Flow<AuthorizedEffect.User.Updated> {
    override suspend fun collect(collector: FlowCollector<AuthorizedEffect.User.Updated>) {
        flow.collect(UserUpdatedCollector(collector))
    }
}
