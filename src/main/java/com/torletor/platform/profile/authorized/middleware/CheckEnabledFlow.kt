/*
 * Passes on only the CheckEnabled notification effects from the upstream effect flow, unchanged
 * and in order, and drops all the others.
 */
package com.torletor.platform.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CheckEnabledFlow(
    private val upstream: Flow<AuthorizedEffect>
) : Flow<AuthorizedEffect.Notifications.CheckEnabled> {

    override suspend fun collect(
        collector: FlowCollector<AuthorizedEffect.Notifications.CheckEnabled>
    ) {
        // Every collection of this flow starts a fresh collection of upstream.
        upstream.collect {
            if (it is AuthorizedEffect.Notifications.CheckEnabled) {
                collector.emit(it)
            }
        }
    }
}
