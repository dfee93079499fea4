/*
 * Reports analytics effects: each HdeEffect.Analytics passing through the effect stream triggers
 * the matching HdeAnalytics call, tagged with the source given at construction, and nothing is fed
 * back into the store.
 */
package com.torletor.platform.hde.hde.mvi

import com.torletor.platform.hde.analytics.HdeAnalytics
import com.torletor.platform.hde.hde.mvi.HdeEffect.Analytics.OpenChat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

class HdeAnalyticsMiddleware(
    private val source: String,
    private val analytics: HdeAnalytics
) : (Flow<HdeEffect>, Flow<HdeState>) -> Flow<HdeEffect> {

    override operator fun invoke(
        effect: Flow<HdeEffect>,
        state: Flow<HdeState>
    ): Flow<HdeEffect> = effect
        .filterIsInstance<HdeEffect.Analytics>()
        .flatMapLatest { analyticsAction ->
            when (analyticsAction) {
                OpenChat -> analytics.openSupportChat(source = source)
            }
            // Analytics effects only report events and produce no further effects.
            emptyFlow<HdeEffect>()
        }
}
