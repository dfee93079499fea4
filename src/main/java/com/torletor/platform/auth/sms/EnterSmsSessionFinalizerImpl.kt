/*
 * Completes SMS login by handing the received credentials to PassportLogin and then refreshing
 * dependent state. It resets unread state and records whether the user was unauthorized. It stores
 * the tokens, but only when the toggle is on, and then the session. It aborts if PassportLogin
 * rejects either. Only after both succeed does it reconcile the authorization push and load the
 * user.
 */
package com.torletor.platform.auth.sms

import com.torletor.kmp.auth.common.EnterSmsSessionCredentials
import com.torletor.kmp.auth.tokens.PassportLogin
import com.torletor.platform.entity.user.User
import com.torletor.platform.toggle.TogglesRepository
import java.util.concurrent.CancellationException

class EnterSmsSessionFinalizerImpl(
    private val login: PassportLogin,
    private val togglesRepository: TogglesRepository,
    private val resetUnreadForContextChange: suspend () -> Unit,
    private val loadUser: suspend () -> User,
    private val isAuthorized: () -> Boolean,
    private val reconcileAuthorizationPush: (wasUnauthorizedBeforeLogin: Boolean) -> Unit
) {
    suspend fun finalize(credentials: EnterSmsSessionCredentials) {
        resetUnreadForContextChange()
        // Captured before onTokens and onSession can change the authorization state, so the
        // reconcile step sees the pre-login state.
        val wasUnauthorizedBeforeLogin = !isAuthorized()

        // The toggle is checked first, so when it is off onTokens is never called and only the
        // session is stored.
        if (togglesRepository.expBr1521RefreshAuthToken() &&
            !login.onTokens(
                credentials.passportAccessToken,
                null,
                credentials.passportRefreshToken
            )
        ) {
            // A CancellationException makes coroutine callers treat the lost ownership as
            // cancellation rather than failure, and the remaining steps are skipped.
            throw CancellationException("Login credentials are no longer owned")
        }

        if (!login.onSession(credentials.sessionToken)) {
            throw CancellationException("Login session is no longer owned")
        }

        reconcileAuthorizationPush(wasUnauthorizedBeforeLogin)
        loadUser()
    }
}
