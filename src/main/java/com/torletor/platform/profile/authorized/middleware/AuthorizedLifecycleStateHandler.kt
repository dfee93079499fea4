/*
 * Runs AuthorizedLifecycleStateEffect on the shared platform state and forwards everything it
 * emits to the caller's collector.
 */
package com.torletor.platform.profile.authorized.middleware

import com.torletor.platform.profile.authorized.viewstate.AuthorizedPlatformState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal class AuthorizedLifecycleStateHandler(private val platformState: MutableStateFlow<AuthorizedPlatformState>) {
    /**
     * The incoming value is never read, so every trigger starts the same effect. The call suspends
     * until that effect's flow completes.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        collector.emitAll(
            flow {
                AuthorizedLifecycleStateEffect(
                    platformState = platformState
                ).invoke(flowCollector = this)
            }
        )
    }
}
