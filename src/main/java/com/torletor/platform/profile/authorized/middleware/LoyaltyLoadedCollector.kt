/*
 * Forwards only Loyalty.Loaded effects to the wrapped collector, narrowing their type, and
 * silently drops every other effect.
 */
package com.torletor.platform.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import kotlinx.coroutines.flow.FlowCollector

class LoyaltyLoadedCollector(
    private val collector: FlowCollector<AuthorizedEffect.Loyalty.Loaded>
) : FlowCollector<AuthorizedEffect> {

    override suspend fun emit(value: AuthorizedEffect) {
        if (value is AuthorizedEffect.Loyalty.Loaded) {
            collector.emit(value)
        }
    }
}
