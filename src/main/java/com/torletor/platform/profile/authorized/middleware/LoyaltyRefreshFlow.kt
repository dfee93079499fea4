/*
 * Exposes a boolean state as a flow of Loyalty.Refresh effects by collecting it through
 * LoyaltyRefreshCollector.
 */
package com.torletor.platform.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class LoyaltyRefreshFlow(
    private val flow: MutableStateFlow<Boolean>
) : Flow<AuthorizedEffect.Loyalty.Refresh> {

    override suspend fun collect(collector: FlowCollector<AuthorizedEffect.Loyalty.Refresh>) {
        // The state replays its current value and merges equal updates, so setting it to true
        // twice yields one Refresh.
        flow.collect(LoyaltyRefreshCollector(collector))
    }
}
