/*
 * Wraps a Boolean flow, routing its values through a new AuthorizedLifecycleFilterCollector built
 * around each downstream collector.
 */
package com.torletor.platform.profile.authorized.middleware

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AuthorizedLifecycleFilterFlow(private val source: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(
        collector: FlowCollector<Boolean>
    ) {
        source.collect(AuthorizedLifecycleFilterCollector(collector))
    }
}
