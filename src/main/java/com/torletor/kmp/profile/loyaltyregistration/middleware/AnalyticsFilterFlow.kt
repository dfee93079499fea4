/*
 * Exposes an effect flow as a cold flow of Analytics effects only, narrowing the element type for
 * analytics consumers.
 */
package com.torletor.kmp.profile.loyaltyregistration.middleware

import com.torletor.kmp.profile.loyaltyregistration.mvi.LoyaltyRegistrationEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AnalyticsFilterFlow(
    private val upstream: Flow<LoyaltyRegistrationEffect>,
) : Flow<LoyaltyRegistrationEffect.Analytics> {
    override suspend fun collect(collector: FlowCollector<LoyaltyRegistrationEffect.Analytics>) {
        // Each collect re-collects upstream through a fresh filtering collector.
        upstream.collect(AnalyticsFilterCollector(collector))
    }
}
