/*
 * Ties each outgoing request to a session epoch and runs the authorization guard's preparation
 * step before sending it. Requests without a RequestSessionEpoch tag take the current epoch. The
 * epoch is verified before and after the suspending preparation, and a mismatch or a session that
 * is not ready throws SessionInvalidatedIOException. The preparation outcome is stored in the new
 * tag, so PassportTokenAuthenticator can reuse a failure rather than refresh again.
 */
package ru.talrolor.monitoring

import com.torletor.kmp.auth.tokens.PassportSession
import com.torletor.kmp.network.NetworkAuthorizationGuard
import com.torletor.kmp.network.NetworkResult
import com.torletor.kmp.network.NetworkSession
import com.torletor.kmp.network.RefreshOutcome
import com.torletor.platform.netclient.RequestSessionEpoch
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

internal class PassportTokenInterceptor(
    private val passportSession: () -> PassportSession
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val session = passportSession()
        val epoch = session.session
        val original = chain.request()
        // A tag set by the caller wins, so a request is checked against the epoch it was built
        // for, not whatever is current now.
        val requestedEpoch = original.tag(RequestSessionEpoch::class.java)
            ?: RequestSessionEpoch(
                value = epoch.epoch(),
                credentialsEpoch = epoch.credentialsEpoch(),
                preemptive = null
            )
        ensureCurrent(epoch, requestedEpoch)
        val expectedEpoch = requestedEpoch.value
        // Preparing suspends, so the interceptor thread blocks here.
        val preemptiveOutcome = runBlocking(EmptyCoroutineContext) {
            NetworkAuthorizationGuard(session.authorization).prepare(expectedEpoch)
        }
        if (preemptiveOutcome is RefreshOutcome.Failed) {
            val preemptiveFailure = preemptiveOutcome.cause
            val answerWasUnauthorized =
                (preemptiveFailure as? NetworkResult.Answered)?.response?.statusCode == 400
            if (answerWasUnauthorized) {
                // A 400 answer while preparing invalidates the session.
                throw SessionInvalidatedIOException()
            }
        }
        // Preparing suspended, so the session may have moved to another epoch meanwhile.
        ensureCurrent(epoch, requestedEpoch)

        // The tag is replaced, keeping the original value and credentialsEpoch and adding the
        // preemptive outcome.
        val request = original
            .newBuilder()
            .tag(
                RequestSessionEpoch::class.java,
                RequestSessionEpoch(
                    value = expectedEpoch,
                    credentialsEpoch = requestedEpoch.credentialsEpoch,
                    preemptive = preemptiveOutcome
                )
            )
            .build()

        return chain.proceed(request)
    }

    /**
     * Fails when the session is not ready or its epoch differs, for example a tag value of 7
     * against a current epoch of 8.
     */
    private fun ensureCurrent(session: NetworkSession, epoch: RequestSessionEpoch) {
        if (!session.isReady() || session.epoch().toLong() != epoch.value) {
            throw SessionInvalidatedIOException()
        }
    }
}
