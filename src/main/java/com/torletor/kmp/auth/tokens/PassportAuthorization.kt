/*
 * Runs a passport token refresh against the gateway and installs the returned token pair. refresh
 * passes attempt to the coordinator together with the caller's session epoch. attempt gives up
 * with a CANCELLED failure if the epochs report closing, or if the session epoch has moved. It
 * reads the refresh token and credentials epoch together under epochs.lock, then posts the refresh
 * request. It saves the response tokens through epochs.write, gated by the credentials epoch it
 * read. Every other gateway result maps to RefreshOutcome.Failed, and a 400 is also reported
 * through onRefreshRejected.
 */
package com.torletor.kmp.auth.tokens

import com.gateway.api.v1.GetPassportTokenResponse
import com.gateway.api.v1.RefreshPassportTokenRequest
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.gateway.HttpMethod
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.client.GatewayContent
import com.torletor.kmp.gateway.client.GatewayOperation
import com.torletor.kmp.gateway.client.GatewayResult
import com.torletor.kmp.gateway.v1.AuthApi
import com.torletor.kmp.network.NetworkFailureReason
import com.torletor.kmp.network.NetworkResult
import com.torletor.kmp.network.AuthScheme
import com.torletor.kmp.network.RefreshOutcome
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.serializer
import ru.talrolor.network.passport.AndroidSessionStatePortPassport

/**
 * Refreshes the passport token pair held by [AndroidSessionStatePortPassport]. Refreshes
 * funnel through [RefreshCoordinator]; a 400 answer reports the rejected refresh together
 * with its session and credentials epochs.
 */
class PassportAuthorization(
    val tokenStore: AndroidSessionStatePortPassport,
    private val epochs: SessionEpochs,
    private val onRefreshRejected: (Long, Long) -> Unit,
    val authScheme: () -> AuthScheme,
    transport: GatewayTransport,
    scope: CoroutineScope,
) {

    private val api = AuthApi(GatewayClient(transport, JSON))
    val coordinator = RefreshCoordinator(scope)

    /**
     * The epoch is the session epoch the caller saw; attempt compares it with epochs.session after
     * reading the token, so a refresh begun under an older session ends as CANCELLED without
     * sending anything.
     */
    suspend fun refresh(epoch: Long): RefreshOutcome =
        coordinator.refresh(epoch) { attempt(epoch) }

    private suspend fun attempt(epoch: Long): RefreshOutcome {
        // Checked before taking the lock, so a closing session never reads the token or sends a
        // request.
        if (epochs.closing.get()) {
            return RefreshOutcome.Failed(NetworkResult.Failed(NetworkFailureReason.CANCELLED, null, null))
        }
        // The refresh token and the credentials epoch that gates its write are read as one
        // unit under the epochs lock; the identity is republished on the way out.
        val refreshToken: String
        val credentialsEpoch: Long
        synchronized(epochs.lock) {
            try {
                refreshToken = tokenStore.currentRefreshToken()
                credentialsEpoch = epochs.credentials.get()
            } finally {
                // Runs in finally, so the published identity is refreshed even when reading the
                // refresh token throws.
                epochs.mutableIdentity.value = epochs.readIdentity()
            }
        }
        // Checked after the locked read: if the session epoch differs from the one given to
        // refresh, the token just read is not sent and the attempt ends as CANCELLED.
        if (epoch != epochs.session.get()) {
            return RefreshOutcome.Failed(NetworkResult.Failed(NetworkFailureReason.CANCELLED, null, null))
        }
        val request = RefreshPassportTokenRequest(refreshToken)
        val client = api.client
        val result = client.execute(
            GatewayOperation(HttpMethod.POST, "/auth/passport/token/refresh", "refreshPassportToken", "CL"),
            emptyList(),
            emptyList(),
            GatewayContent.Json(request, serializer<RefreshPassportTokenRequest>()),
            emptyMap(),
            client.decoder(serializer<GetPassportTokenResponse>()),
        )
        when (result) {
            is GatewayResult.Success -> {
                val incoming = result.value
                // The save is gated by the credentials epoch read before the request; a false
                // return from epochs.write discards the incoming tokens and reports CANCELLED
                // instead of Refreshed.
                return if (epochs.write(credentialsEpoch) {
                        tokenStore.saveTokens(
                            incoming.accessToken,
                            incoming.expiresIn,
                            incoming.refreshToken,
                        )
                    }
                ) RefreshOutcome.Refreshed
                else RefreshOutcome.Failed(NetworkResult.Failed(NetworkFailureReason.CANCELLED, null, null))
            }
            is GatewayResult.BlockedByWaf -> {
                return RefreshOutcome.Failed(NetworkResult.BlockedByWaf(result.response))
            }
            is GatewayResult.HttpError -> {
                // Only status 400 fires the rejection callback, passing the session epoch given to
                // refresh and the credentials epoch read under the lock; every HTTP error, 400
                // included, still maps to Answered.
                if (result.response.statusCode == 400) {
                    // The refresh token was rejected.
                    onRefreshRejected(epoch, credentialsEpoch)
                }
                return RefreshOutcome.Failed(NetworkResult.Answered(result.response))
            }
            is GatewayResult.Undecodable -> return RefreshOutcome.Failed(NetworkResult.Answered(result.response))
            is GatewayResult.Failed -> return RefreshOutcome.Failed(NetworkResult.Failed(result.reason, result.cause))
            is GatewayResult.Unauthorized -> return RefreshOutcome.Failed(NetworkResult.Unauthorized(result.response, result.cause))
        }
    }
}
