/*
 * Middleware that picks ShowError effects out of the effect stream and shows each one as a profile
 * error snackbar through ShowErrorHandler. The actions flow is not used.
 */
package com.torletor.platform.profile.authorized.middleware

import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

class AuthorizedErrorLambda(
    private val notificator: GlobalSnackbarNotificator,
    private val formatter: ProfileErrorTextFormatter,
) : (Flow<AuthorizedEffect>, Flow<*>) -> Flow<AuthorizedEffect> {

    override fun invoke(
        effects: Flow<AuthorizedEffect>,
        actions: Flow<*>,
    ): Flow<AuthorizedEffect> {
        // Filtering comes first, so the handler receives only ShowError effects and runs once for
        // each of them.
        return ShowErrorFlow(effects)
            .onEach(ShowErrorHandler(notificator, formatter))
            .emptyFlatMap()
    }
}
