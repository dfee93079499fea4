/*
 * Filters an upstream effect flow lazily. Each collect call wraps the given collector in an
 * AchievementsFlagCollector, so only category Loaded and Failed effects pass.
 */
package com.torletor.platform.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AchievementsFlagFlow(
    private val flow: Flow<AuthorizedEffect>
) : Flow<AuthorizedEffect> {

    override suspend fun collect(collector: FlowCollector<AuthorizedEffect>) {
        flow.collect(AchievementsFlagCollector(collector))
    }
}
