/*
 * Presents an effect stream as a flow of category load effects: each call to collect runs the
 * upstream again through a new filtering collector, which passes on only matching effects.
 */
package com.torletor.kmp.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AuthorizedAchievementsFilterFlow(
    private val upstream: Flow<AuthorizedEffect>,
) : Flow<AuthorizedEffect.Categories.Load> {
    override suspend fun collect(collector: FlowCollector<AuthorizedEffect.Categories.Load>) {
        upstream.collect(AuthorizedAchievementsFilterCollector(collector))
    }
}
