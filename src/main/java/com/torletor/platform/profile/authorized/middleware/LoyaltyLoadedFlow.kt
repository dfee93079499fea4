/*
 * Filters an upstream effect flow down to Loyalty.Loaded effects. Each collect call wraps the
 * given collector in a LoyaltyLoadedCollector and collects upstream through it.
 */
package com.torletor.platform.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoyaltyLoadedFlow(
    private val flow: Flow<AuthorizedEffect>
) : Flow<AuthorizedEffect.Loyalty.Loaded> {

    override suspend fun collect(collector: FlowCollector<AuthorizedEffect.Loyalty.Loaded>) {
        flow.collect(LoyaltyLoadedCollector(collector))
    }
}
