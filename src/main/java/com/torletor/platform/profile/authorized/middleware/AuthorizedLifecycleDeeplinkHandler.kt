/*
 * Wraps a deep-link type in a cold flow that runs AuthorizedLifecycleDeeplinkEffect against the
 * shared platform state and forwards every value it emits to the caller's collector.
 */
package com.torletor.platform.profile.authorized.middleware

import com.torletor.platform.profile.authorized.viewstate.AuthorizedPlatformState
import com.torletor.platform.profile.repository.ProfileDeeplinkType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal class AuthorizedLifecycleDeeplinkHandler(private val platformState: MutableStateFlow<AuthorizedPlatformState>) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // The cast throws ClassCastException for any value that is not a ProfileDeeplinkType,
        // including null.
        val type = value as ProfileDeeplinkType
        // emitAll suspends until the effect's flow completes, and the effect is only created once
        // that collection starts.
        collector.emitAll(
            flow {
                AuthorizedLifecycleDeeplinkEffect(
                    platformState = platformState,
                    type = type
                ).invoke(flowCollector = this)
            }
        )
    }
}
