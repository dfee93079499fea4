/*
 * Middleware that keeps only category results from the effect stream and runs
 * AchievementsFlagHandler on each one. The handler updates the onboarding error flag and shows
 * snackbars, and the actions flow is ignored.
 */
package com.torletor.platform.profile.authorized.middleware

import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach
import com.torletor.platform.profile.authorized.viewstate.AuthorizedPlatformState

class AuthorizedAchievementsFlagLambda(
    private val platformState: MutableStateFlow<AuthorizedPlatformState>,
    private val notificator: GlobalSnackbarNotificator,
    private val formatter: ProfileErrorTextFormatter,
) : (Flow<AuthorizedEffect>, Flow<*>) -> Flow<AuthorizedEffect> {

    override fun invoke(
        effects: Flow<AuthorizedEffect>,
        actions: Flow<*>,
    ): Flow<AuthorizedEffect> {
        // The handler runs inside onEach, so it fires only while the returned flow is being
        // collected and does nothing before then.
        return AchievementsFlagFlow(effects)
            .onEach(AchievementsFlagHandler(platformState, notificator, formatter))
            .emptyFlatMap()
    }
}
