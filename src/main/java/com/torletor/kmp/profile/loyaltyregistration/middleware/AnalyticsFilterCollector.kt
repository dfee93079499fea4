/*
 * Filters a stream of registration effects, forwarding only Analytics effects to the wrapped
 * collector.
 */
package com.torletor.kmp.profile.loyaltyregistration.middleware

import com.torletor.kmp.profile.loyaltyregistration.mvi.LoyaltyRegistrationEffect
import kotlinx.coroutines.flow.FlowCollector

internal class AnalyticsFilterCollector(
    private val downstream: FlowCollector<LoyaltyRegistrationEffect.Analytics>,
) : FlowCollector<LoyaltyRegistrationEffect> {
    override suspend fun emit(value: LoyaltyRegistrationEffect) {
        // Non-Analytics effects return immediately and are silently dropped.
        if (value is LoyaltyRegistrationEffect.Analytics) downstream.emit(value)
    }
}
