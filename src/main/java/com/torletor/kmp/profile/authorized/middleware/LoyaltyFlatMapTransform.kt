/*
 * Replaces an incoming effect with the effects of one loyalty card load, run by a new
 * LoyaltyLoadBlock inside a cold flow.
 */
package com.torletor.kmp.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.kmp.profile.repository.UserClient

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

private class LoyaltyFlatMapTransform(
    private val client: UserClient,
    private val usesBonusBalanceEndpoint: Boolean,
) {
    /**
     * emitAll suspends until the inner flow ends, so Loaded, or Failed then ShowError, reach the
     * collector before invoke returns.
     */
    suspend operator fun invoke(collector: FlowCollector<AuthorizedEffect>, value: AuthorizedEffect) {
        collector.emitAll(
            flow {
                LoyaltyLoadBlock(client, usesBonusBalanceEndpoint).invoke(this)
            },
        )
    }
}
