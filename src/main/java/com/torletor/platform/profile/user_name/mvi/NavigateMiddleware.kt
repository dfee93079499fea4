/*
 * Watches the effect flow and, for a back-navigation effect, tells the router to go back. The
 * state flow is accepted but never read, and the navigation only runs while the returned flow is
 * being collected.
 */
package com.torletor.platform.profile.user_name.mvi

import com.torletor.platform.navigation.Router
import com.torletor.platform.profile.ProfileCommand
import com.torletor.platform.profile.user_name.UserNameState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

class NavigateMiddleware(private val router: Router) : (Flow<UserNameEffect>, Flow<UserNameState>) -> Flow<UserNameEffect> {
    override fun invoke(
        actions: Flow<UserNameEffect>,
        state: Flow<UserNameState>
    ): Flow<UserNameEffect> {
        // Navigation is a side effect only; no further actions are emitted
        return actions.filterIsInstance<UserNameEffect>()
            .flatMapLatest {
                // Only NavigateBack reaches the router, as ProfileCommand.Back; any other effect
                // passes with no call.
                if (it is UserNameEffect.NavigateBack) {
                    router.navigate(ProfileCommand.Back)
                }
                emptyFlow<UserNameEffect>()
            }
    }
}
