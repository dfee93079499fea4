/*
 * Retries a request that got an authentication challenge by refreshing the passport token, or
 * decides to give up. It reads the RequestSessionEpoch tag that PassportTokenInterceptor puts on
 * each request, including any preemptive refresh outcome. It checks that the session epoch still
 * matches before and after every blocking step. A failed refresh may mark the request gate as
 * blocked, open the passport error screen on the main dispatcher and wait for the gate to resolve
 * before retrying with the new token.
 */
package ru.talrolor.monitoring

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.kmp.auth.tokens.PassportSession
import com.torletor.kmp.network.AuthScheme
import com.torletor.kmp.network.NetworkResponse
import com.torletor.kmp.network.NetworkResult
import com.torletor.kmp.network.RefreshOutcome
import com.torletor.kmp.network.isWafBlock
import com.torletor.platform.netclient.PassportRequestGate
import com.torletor.platform.netclient.RequestSessionEpoch
import com.torletor.platform.netclient.TokenProvider
import com.torletor.platform.profile.api.ProfileAndroidNavigation
import java.util.TreeMap
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

internal class PassportTokenAuthenticator(
    private val passportSession: () -> PassportSession,
    private val requestGate: PassportRequestGate,
    private val tokenProvider: TokenProvider,
    private val profileAndroidNavigationProvider: () -> ProfileAndroidNavigation,
    private val dispatchers: AppDispatchers
) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        // A prior response means this request is already a retry, so returning null stops OkHttp
        // from retrying more than once.
        if (response.priorResponse != null) return null

        val request = response.request
        // Untagged requests are never retried; the tag's epoch ties the retry to the session the
        // request was sent with.
        val epoch = request.tag(RequestSessionEpoch::class.java) ?: return null
        val expectedEpoch = epoch.value
        val session = passportSession()
        if (!session.isCurrent(expectedEpoch)) return null

        // Refreshing suspends, so the OkHttp response path blocks here.
        val refreshOutcome = runBlocking(EmptyCoroutineContext) {
            val guard = session.authorization
            // peekBody copies the body without consuming it, so the caller can still read the
            // original response.
            val body = response.peekBody(Long.MAX_VALUE).bytes()
            val networkResponse = NetworkResponse(
                response.code,
                TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER).apply { putAll(response.headers.toMultimap()) },
                body
            )
            val preemptive = epoch.preemptive
            when {
                // Only the PASSPORT scheme refreshes; any other scheme fails with the server's
                // answer, and so does a WAF block below.
                guard.authScheme() != AuthScheme.PASSPORT ->
                    RefreshOutcome.Failed(NetworkResult.Answered(networkResponse))
                isWafBlock(response.code, body) ->
                    RefreshOutcome.Failed(NetworkResult.BlockedByWaf(networkResponse))
                // A failure already seen while preparing the request is reused instead of
                // refreshing a second time.
                preemptive is RefreshOutcome.Failed -> preemptive
                else -> guard.refresh(expectedEpoch)
            }
        }
        when (refreshOutcome) {
            RefreshOutcome.Refreshed -> {
                // Refreshing suspended, so the session may have changed meanwhile, and a token for
                // a newer epoch must not be attached.
                if (!session.isCurrent(expectedEpoch)) return null
                val token = tokenProvider.getPassportToken()
                return token?.let {
                    request.newBuilder()
                        .header("PassportAccessToken", it)
                        .build()
                }
            }
            is RefreshOutcome.Failed -> {
                val failure = refreshOutcome.cause
                val answered = failure as? NetworkResult.Answered
                // A 400 answer or a changed session ends the call without blocking other requests
                // or showing any screen.
                if (answered?.response?.statusCode == 400 || !session.isCurrent(expectedEpoch)) return null
                if (session.authorization.authScheme() == AuthScheme.SESSION || failure is NetworkResult.BlockedByWaf) return null
                // From here the gate blocks further requests; if it already reports waiting for a
                // passport check, this call gives up without opening the screen or waiting.
                requestGate.markRefreshFailedAndBlockRequests()
                if (requestGate.isWaitingForPassportCheck()) return null
                // Navigation runs on the main dispatcher and blocks this network thread until it
                // returns; the epoch is checked again in case the session changed meanwhile.
                runBlocking(dispatchers.main) {
                    if (passportSession().isCurrent(expectedEpoch)) {
                        profileAndroidNavigationProvider().navigateToPassportTokenError(false, false)
                    }
                }
                // A false result from the gate or a new epoch means the failure was not resolved
                // for this session, so no retry is made.
                if (!requestGate.awaitFailedRefreshResolution() || !passportSession().isCurrent(expectedEpoch)) {
                    return null
                }
                val token = tokenProvider.getPassportToken() ?: return null
                return request.newBuilder()
                    .header("PassportAccessToken", token)
                    .build()
            }
        }
    }

    private fun PassportSession.isCurrent(expectedEpoch: Long): Boolean =
        session.isReady() && session.epoch().toLong() == expectedEpoch
}
