/*
 * Turns navigation effects from the active sessions flow into router commands. Only Navigation
 * effects pass the filter, and Back and OpenChat each map to a ProfileCommand. The state flow is
 * never read.
 */
package com.torletor.platform.profile.sessions.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.mvi.Middleware
import com.torletor.kmp.profile.sessions.mvi.ActiveSessionsEffect
import com.torletor.kmp.profile.sessions.mvi.ActiveSessionsState
import com.torletor.platform.navigation.Router
import com.torletor.platform.profile.ProfileCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

class NavigationMiddlewareLambda(
    private val router: Router,
    private val logger: LentaLogger,
) : Middleware<ActiveSessionsEffect, ActiveSessionsState> {
    override fun invoke(
        intentsFlow: Flow<ActiveSessionsEffect>,
        statesFlow: StateFlow<ActiveSessionsState>,
    ): Flow<ActiveSessionsEffect> {
        return intentsFlow
            .filterIsInstance<ActiveSessionsEffect.Navigation>()
            .onEach { navigation ->
                try {
                    when (navigation) {
                        ActiveSessionsEffect.Navigation.Back -> router.navigate(ProfileCommand.Back)
                        ActiveSessionsEffect.Navigation.OpenChat -> router.navigate(ProfileCommand.OpenChat())
                    }
                } catch (e: Exception) {
                    logger.logError(e)
                }
            }
            .emptyFlatMap()
    }
}
