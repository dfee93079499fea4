package ru.talrolor.monitoring

import com.torletor.kmp.auth.tokens.PassportSession
import com.torletor.platform.netclient.RequestSessionEpoch
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Drops a request when the session it was issued under is no longer ready or its epoch
 * has changed.
 *
 * Two throw sites:
 *
 * - **Before `chain.proceed`**: the request never reaches the next interceptor.
 * - **After `chain.proceed` returns**: the response is closed and dropped.
 */
internal class TokenRefreshGateInterceptor constructor(
    private val passportSession: () -> PassportSession,
) : Interceptor {

    /**
     * Because a tag already on the request wins, a request tagged under an older epoch is dropped
     * at the first check even when the session is ready now.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val session = passportSession().session
        // Kept as a function and called at each check, so the landing check reads the epoch
        // current after the response arrives.
        val gate = session.epoch
        // Reuse the epoch already tagged on the request; capture the current values only
        // when the request lacks the tag
        val inheritedEpoch =
            chain.request().tag(RequestSessionEpoch::class.java)
                ?: RequestSessionEpoch(gate(), session.credentialsEpoch(), null)

        // Circuit check: only a ready session with an unchanged epoch lets the request through
        if (!session.isReady() || gate() != inheritedEpoch.value) {
            throw SessionInvalidatedIOException()
        }

        // Propagate the epoch downstream
        val tagged = chain.request().newBuilder()
            .tag(RequestSessionEpoch::class.java, inheritedEpoch)
            .build()
        val response = chain.proceed(tagged)

        // Landing check: the session changed while this request was in flight, so drop
        // the response rather than let the caller consume a stale-session payload
        if (!session.isReady() || gate() != inheritedEpoch.value) {
            // Closed before throwing because the caller never receives this response, so nothing
            // else would release its body.
            response.close()
            throw SessionInvalidatedIOException()
        }
        return response
    }
}
