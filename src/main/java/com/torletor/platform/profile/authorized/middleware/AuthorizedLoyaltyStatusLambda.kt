/*
 * Middleware that, unless skip is set, watches for Loyalty.Loaded effects and passes each member
 * flag to the loyalty program status coordinator.
 */
package com.torletor.platform.profile.authorized.middleware

import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.loyalty.programstatus.LoyaltyProgramStatusCoordinator
import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.onEach

class AuthorizedLoyaltyStatusLambda(
    private val skip: Boolean,
    private val coordinator: LoyaltyProgramStatusCoordinator,
) : (Flow<AuthorizedEffect>, Flow<*>) -> Flow<AuthorizedEffect> {

    override fun invoke(
        effects: Flow<AuthorizedEffect>,
        actions: Flow<*>,
    ): Flow<AuthorizedEffect> {
        // When skip is true, the returned flow emits nothing and never collects effects, so the
        // coordinator is never updated.
        return if (skip) {
            emptyFlow()
        } else {
            LoyaltyLoadedFlow(effects)
                .onEach(LoyaltyStatusHandler(coordinator))
                .emptyFlatMap()
        }
    }
}
