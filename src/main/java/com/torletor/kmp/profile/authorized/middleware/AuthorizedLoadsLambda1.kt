/*
 * Builds the games part of the authorized loads: effects are narrowed by the games filter, and
 * each match is mapped through the games flat map built from the enabled flag, client and states.
 */
package com.torletor.kmp.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.kmp.profile.authorized.mvi.AuthorizedState
import com.torletor.kmp.profile.repository.UserClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

class AuthorizedLoadsLambda1(
    private val client: UserClient,
    private val enabled: Boolean,
) : Function2<Flow<AuthorizedEffect>, Flow<AuthorizedState>, Flow<AuthorizedEffect>> {
    override fun invoke(effects: Flow<AuthorizedEffect>, states: Flow<AuthorizedState>): Flow<AuthorizedEffect> {
        // flatMapLatest cancels a load still running when a newer matching effect arrives.
        return effects.authorizedGamesFilter().flatMapLatest(
            authorizedGamesFlatMap(
                enabled = enabled,
                client = client,
                states = states,
            )::invoke,
        )
    }
}
