/*
 * Builds the achievements part of the authorized loads by narrowing effects to category load
 * effects and mapping each through AuthorizedAchievementsFlatMap, which reads the state stream.
 */
package com.torletor.kmp.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.kmp.profile.authorized.mvi.AuthorizedState
import com.torletor.kmp.profile.repository.UserClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest

class AuthorizedLoadsLambda2(
    private val client: UserClient,
    private val enabled: Boolean,
) : Function2<Flow<AuthorizedEffect>, Flow<AuthorizedState>, Flow<AuthorizedEffect>> {
    override fun invoke(effects: Flow<AuthorizedEffect>, states: Flow<AuthorizedState>): Flow<AuthorizedEffect> {
        // When disabled, the flow completes at once without emitting.
        if (!enabled) {
            return emptyFlow()
        }

        // A newer load effect cancels the fetch still running for an older one.
        return AuthorizedAchievementsFilterFlow(effects).flatMapLatest(
            AuthorizedAchievementsFlatMap(
                client = client,
                states = states,
            )::invoke,
        )
    }
}
