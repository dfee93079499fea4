/*
 * Guards authenticated requests against the current network session. It pins an epoch and rechecks
 * session readiness and that epoch at four points: before ensuring a guest passport session, after
 * it, after the session-token check, and after the response returns. Guest-token endpoints bypass
 * every check. Each failure is an IOException with a fixed message, and a response received before
 * a late mismatch is closed.
 */
package com.torletor.platform.netclient.interceptors

import com.torletor.kmp.auth.tokens.IssueOutcome
import com.torletor.kmp.auth.tokens.PassportSession
import com.torletor.kmp.network.AuthScheme
import com.torletor.platform.netclient.GuestPassportSessionEnsurer
import com.torletor.platform.netclient.RequestSessionEpoch
import com.torletor.platform.netclient.TokenProvider
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

internal class SessionTokenInterceptor(
    private val guestPassportSessionEnsurer: GuestPassportSessionEnsurer,
    private val passportSession: () -> PassportSession,
    private val tokenProvider: TokenProvider,
    private val isExpBr1521RefreshAuthTokenEnabled: () -> Boolean,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val refreshGuestAuthTokenEnabled = isExpBr1521RefreshAuthTokenEnabled()

        // Matches anywhere in the full URL string, query included.
        if (
            request.url.toString().contains("passport/token/guest") ||
            request.url.toString().contains("session/guest/token")
        ) {
            return chain.proceed(request)
        }

        val session = passportSession()
        val networkSession = session.session
        // A tagged epoch keeps the value from when the request was built, so a session change
        // before sending drops the request.
        val epoch = request.tag(RequestSessionEpoch::class.java)?.value ?: networkSession.epoch()
        // Drops the request once the network session is no longer ready or its epoch has changed.
        fun ensureCurrent() {
            if (!networkSession.isReady() || networkSession.epoch() != epoch) {
                throw IOException(EPOCH_MISMATCH_MESSAGE)
            }
        }

        ensureCurrent()
        // runBlocking holds the OkHttp thread until the guest session outcome is known.
        val ensuredGuestSession = runBlocking {
            guestPassportSessionEnsurer.ensure(refreshGuestAuthTokenEnabled)
        }
        // A null outcome is treated like Issued or Skipped and lets the request continue.
        when (ensuredGuestSession) {
            is IssueOutcome.Failed,
            is IssueOutcome.Blocked -> {
                throw IOException(GUEST_UNAVAILABLE_MESSAGE)
            }
            is IssueOutcome.Issued,
            is IssueOutcome.Skipped,
            null -> Unit
        }
        ensureCurrent()

        // A non-blank token is required only for the SESSION auth scheme; other schemes skip this
        // check.
        if (session.authorization.authScheme() == AuthScheme.SESSION &&
            tokenProvider.getSessionToken().isNullOrBlank()
        ) {
            throw IOException(SESSION_TOKEN_MISSING_MESSAGE)
        }
        ensureCurrent()

        val response = chain.proceed(request)
        // Only the IOException from ensureCurrent is caught here; the response is closed so its
        // connection is freed.
        return try {
            ensureCurrent()
            response
        } catch (throwable: IOException) {
            response.close()
            throw throwable
        }
    }

    private companion object {
        private const val EPOCH_MISMATCH_MESSAGE = "Session invalidated: request dropped"
        private const val GUEST_UNAVAILABLE_MESSAGE = "Guest session unavailable: request dropped"
        private const val SESSION_TOKEN_MISSING_MESSAGE = "Session token unavailable: request dropped"
    }
}
