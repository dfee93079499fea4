/*
 * Builds the loyalty part of the authorized loads: when enabled, effects pass the loyalty filter
 * and each match is mapped by the function authorizedLoyaltyFlatMap returns for the client and
 * flag.
 */
package com.torletor.kmp.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.kmp.profile.authorized.mvi.AuthorizedState
import com.torletor.kmp.profile.repository.UserClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest

class AuthorizedLoadsLambda3(
    private val enabled: Boolean,
    private val client: UserClient,
    private val withLoyalty: Boolean,
) : Function2<Flow<AuthorizedEffect>, Flow<AuthorizedState>, Flow<AuthorizedEffect>> {
    override fun invoke(effects: Flow<AuthorizedEffect>, states: Flow<AuthorizedState>): Flow<AuthorizedEffect> {
        // Disabled means an empty flow rather than a filtered one.
        if (!enabled) {
            return emptyFlow()
        }

        // flatMapLatest drops the work for an older effect once a newer one passes the filter.
        return effects.authorizedLoyaltyFilter().flatMapLatest(
            authorizedLoyaltyFlatMap(
                client = client,
                withLoyalty = withLoyalty,
            ),
        )
    }
}
