/*
 * Exposes the platform state flow as (resumed, onboarding) pairs. Because the source is a
 * StateFlow, collection starts with the current state and never completes by itself.
 */
package com.torletor.platform.profile.authorized.middleware

import com.torletor.platform.profile.authorized.viewstate.AuthorizedPlatformState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class AuthorizedLifecycleStateMapFlow(private val source: MutableStateFlow<AuthorizedPlatformState>) :
    Flow<Pair<Boolean?, Boolean?>> {
    override suspend fun collect(
        collector: FlowCollector<Pair<Boolean?, Boolean?>>
    ) {
        source.collect(AuthorizedLifecycleStateMapCollector(collector))
    }
}
