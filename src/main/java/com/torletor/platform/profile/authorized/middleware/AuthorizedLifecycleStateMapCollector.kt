/*
 * Maps each platform state to a (resumed, onboarding showing) pair and passes it downstream, one
 * pair per state received, without dropping repeats.
 */
package com.torletor.platform.profile.authorized.middleware

import com.torletor.platform.profile.authorized.viewstate.AuthorizedPlatformState
import com.torletor.platform.profile.authorized.viewstate.isOnboardingShowing
import kotlinx.coroutines.flow.FlowCollector

internal class AuthorizedLifecycleStateMapCollector(private val downstream: FlowCollector<Pair<Boolean?, Boolean?>>) :
    FlowCollector<AuthorizedPlatformState> {
    /**
     * A change only in other state fields, such as resumed staying true while something else
     * changes, still sends an equal pair again.
     */
    override suspend fun emit(value: AuthorizedPlatformState) {
        return downstream.emit(
            value = Pair(
                value.resumed,
                value.isOnboardingShowing()
            )
        )
    }
}
