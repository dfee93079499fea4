/*
 * Finalizes a social sign-in. capture() starts one passport login and returns a Capture bound to
 * it. The Capture's complete() passes the credentials to that login, and afterProductSuccess()
 * marks the user as just logged in. complete() runs in a fixed order: tokens or the owner write,
 * then the acceptance callback, then the session, then the user load. Any rejection stops the
 * chain with false.
 */
package com.torletor.platform.auth.methodselection

import com.torletor.kmp.auth.methodselection.data.SocialCredentials
import com.torletor.kmp.auth.methodselection.data.SocialSessionFinalizer
import com.torletor.kmp.auth.tokens.PassportLogin
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.coroutineContext

internal class SocialSessionFinalizerImpl(
    private val startLogin: () -> PassportLogin,
    private val writeAccessToken: (String) -> Unit,
    private val onPassportAccepted: () -> Unit,
    private val loadUser: suspend () -> Unit,
    private val markLoggedJustNow: () -> Unit,
) : SocialSessionFinalizer {

    /**
     * Передаёт паспорту токены (или записывает токен доступа как новый владелец) и сессию,
     * затем загружает профиль. false — если паспорт отклонил токены или сессию.
     */
    private suspend fun complete(
        login: PassportLogin,
        credentials: SocialCredentials,
        withTokens: Boolean,
    ): Boolean {
        // Checked before anything is written, so a cancelled caller leaves the login untouched.
        coroutineContext.ensureActive()
        val accepted = if (withTokens) {
            login.onTokens(credentials.accessToken, credentials.expiresIn, credentials.refreshToken)
        } else {
            // Without tokens, the access token is written inside writeAsNewOwner, and that call's
            // Boolean result counts as acceptance.
            login.writeAsNewOwner { writeAccessToken(credentials.accessToken) }
        }
        if (!accepted) return false
        // Runs only after the tokens are accepted and before the session is passed, so a rejected
        // token never triggers it.
        onPassportAccepted()
        if (!login.onSession(credentials.sessionId)) return false
        loadUser()
        // A cancellation during loadUser throws here instead of reporting success.
        coroutineContext.ensureActive()
        return true
    }

    override fun capture(): SocialSessionFinalizer.Capture {
        // startLogin runs once per capture, so every complete call on the same Capture shares this
        // login.
        val login = startLogin()
        return object : SocialSessionFinalizer.Capture {
            override suspend fun complete(credentials: SocialCredentials, withTokens: Boolean): Boolean =
                this@SocialSessionFinalizerImpl.complete(login, credentials, withTokens)

            override fun afterProductSuccess(credentials: SocialCredentials) {
                markLoggedJustNow()
            }
        }
    }
}
