/*
 * Turns each analytics effect from the effect stream into a call on ProfileAnalytics and emits
 * nothing back into the stream. The type filter drops every other effect, such as navigation.
 */
package com.torletor.platform.profile.maxAgeVerifyError.mvi

import com.torletor.platform.profile.analytics.ProfileAnalytics
import com.torletor.platform.profile.maxAgeVerifyError.MaxAgeVerifyErrorState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

class MaxAgeVerifyErrorAnalyticsMiddleware(
    private val profileAnalytics: ProfileAnalytics
) : (Flow<MaxAgeVerifyErrorEffect>, Flow<MaxAgeVerifyErrorState>) -> Flow<MaxAgeVerifyErrorEffect> {
    override fun invoke(
        effects: Flow<MaxAgeVerifyErrorEffect>,
        state: Flow<MaxAgeVerifyErrorState>
    ): Flow<MaxAgeVerifyErrorEffect> = effects.filterIsInstance<MaxAgeVerifyErrorEffect.Analytics>().flatMapLatest {
        // The when covers the sealed Analytics class completely, so a new analytics effect won't
        // compile until it gets a branch here.
        when (it) {
            MaxAgeVerifyErrorEffect.Analytics.Shown -> profileAnalytics.maxAgeVerifyErrorShown()
            MaxAgeVerifyErrorEffect.Analytics.Closed -> profileAnalytics.maxAgeVerifyErrorClosed()
            MaxAgeVerifyErrorEffect.Analytics.MaxPressed -> profileAnalytics.maxAgeVerifyMaxPressed()
        }
        // Analytics effects only report events and produce no further effects
        emptyFlow<MaxAgeVerifyErrorEffect>()
    }
}
