package com.torletor.kmp.network

import com.torletor.kmp.auth.tokens.PassportAuthorization

/**
 * Guards network calls with passport authorization refresh.
 */
public class NetworkAuthorizationGuard internal constructor(
    private val authorization: PassportAuthorization,
) {
    /**
     * Runs [block], refreshing and retrying it exactly once on passport `401`.
     */
    public suspend fun around(
        requestId: Long,
        block: suspend () -> NetworkResult,
    ): NetworkResult {
        // Non-passport schemes run the block once, with no wait, early refresh or retry.
        if (authorization.authScheme() != AuthScheme.PASSPORT) return block()
        // Runs before the call so an in-flight refresh finishes first; a failed early refresh is
        // kept for the 401 branch.
        val prepared = prepare(requestId)
        val result = block()
        val answer = (result as? NetworkResult.Answered)?.response
        if (answer == null || answer.statusCode != 401) return result
        val outcome = when {
            // The scheme is read again because it may differ once the call returns; then no
            // refresh is tried.
            authorization.authScheme() != AuthScheme.PASSPORT ->
                RefreshOutcome.Failed(NetworkResult.Answered(answer))
            isWafBlock(answer.statusCode, answer.body) ->
                RefreshOutcome.Failed(NetworkResult.BlockedByWaf(answer))
            // A refresh that already failed before the call is not retried.
            prepared is RefreshOutcome.Failed -> prepared
            else -> authorization.refresh(requestId)
        }
        return when (outcome) {
            // The retry's result is returned as is, even another 401, so the block runs at most
            // twice.
            RefreshOutcome.Refreshed -> block()
            is RefreshOutcome.Failed -> NetworkResult.Unauthorized(answer, outcome.cause)
        }
    }

    /**
     * Waits for a running refresh, then refreshes ahead of time when the
     * passport token expires within ten seconds.
     */
    public suspend fun prepare(requestId: Long): RefreshOutcome? {
        if (authorization.authScheme() != AuthScheme.PASSPORT) return null
        authorization.coordinator.awaitRefresh(requestId)
        val millisLeft = authorization.tokenStore.millisUntilPassportExpiry()
        return if (millisLeft != null && millisLeft < 10_000L) {
            authorization.refresh(requestId)
        } else null
    }
}
