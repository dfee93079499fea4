/*
 * Wraps an effect flow so that collecting it sends every upstream effect through
 * LoyaltyEffectFilterCollector, which passes on only loyalty Load and Refresh effects.
 */
package com.torletor.kmp.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class LoyaltyEffectFilter(
    private val flow: Flow<AuthorizedEffect>,
) : Flow<AuthorizedEffect> {
    override suspend fun collect(collector: FlowCollector<AuthorizedEffect>) {
        flow.collect(LoyaltyEffectFilterCollector(collector))
    }
}
