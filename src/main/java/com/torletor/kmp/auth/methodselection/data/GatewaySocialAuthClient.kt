/*
 * Runs the social login exchange against the gateway. start asks the server for the parameters of
 * a browser authorization request, and validate trades the browser callback's state and code for
 * session tokens. Both methods build a JSON request and call GatewayClient.execute with a POST
 * operation and a decoder that parses the response bytes as UTF-8 JSON. Each then maps the
 * generated response model onto a local type. Any non-success GatewayResult is converted by
 * failure(), and any thrown error except cancellation becomes SocialResult.Failure through safe.
 * The transport is wrapped in SocialSensitiveTransport before any request.
 */
package com.torletor.kmp.auth.methodselection.data

import com.gateway.api.v1.SocialAuthStart200Response
import com.gateway.api.v1.SocialAuthStartRequest
import com.gateway.api.v1.SocialAuthValidate200Response
import com.gateway.api.v1.SocialAuthValidateRequest
import com.gateway.api.v1.SocialAuthValidateRequestParameters
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.gateway.HttpMethod
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.client.GatewayContent
import com.torletor.kmp.gateway.client.GatewayOperation
import com.torletor.kmp.gateway.client.GatewayResult
import com.torletor.kmp.gateway.v1.AuthApi
import com.torletor.platform.network.defaultNetworkJson
import java.util.concurrent.CancellationException
import kotlinx.serialization.serializer

class GatewaySocialAuthClient(transport: GatewayTransport) {
    /**
     * The API is used only for its client, which both methods call directly.
     */
    private val api = AuthApi(
        GatewayClient(
            transport = SocialSensitiveTransport(transport),
            json = defaultNetworkJson,
        ),
    )

    suspend fun start(provider: SocialAuthProvider): SocialResult<SocialBrowserRequest> = safe {
        // The provider is matched by enum name. valueOf throws IllegalArgumentException when the
        // gateway has no constant of the same name, and safe turns that into a Failure.
        val request = SocialAuthStartRequest(SocialAuthStartRequest.Provider.valueOf(provider.name))
        val client = api.client
        when (
            val result = client.execute(
                GatewayOperation(HttpMethod.POST, "/auth/social/start", "socialAuthStart", "GR"),
                emptyList(),
                emptyList(),
                GatewayContent.Json(request, serializer<SocialAuthStartRequest>()),
                emptyMap(),
                { body: ByteArray ->
                    defaultNetworkJson.decodeFromString(serializer<SocialAuthStart200Response>(), body.decodeToString())
                },
            )
        ) {
            is GatewayResult.Success -> {
                val p = result.value.parameters
                // The returned provider is mapped back by name as well, with the same failure path
                // if it is unknown locally.
                SocialResult.Success(
                    SocialBrowserRequest(
                        provider = SocialAuthProvider.valueOf(p.provider.name),
                        clientId = p.clientId,
                        state = p.state,
                        codeChallenge = p.codeChallenge,
                        codeChallengeMethod = p.codeChallengeMethod,
                        scope = p.scope,
                        responseType = p.responseType,
                    ),
                )
            }

            else -> result.failure()
        }
    }

    suspend fun validate(
        provider: SocialAuthProvider,
        callback: SocialCallback,
        redirectUri: String,
        marketing: Boolean?,
    ): SocialResult<SocialCredentials> = safe {
        // A missing callback state or code is sent as an empty string, while a null marketing flag
        // is passed through unchanged.
        val request = SocialAuthValidateRequest(
            parameters = SocialAuthValidateRequestParameters(
                provider = SocialAuthValidateRequestParameters.Provider.valueOf(provider.name),
                state = callback.state.orEmpty(),
                code = callback.code.orEmpty(),
                externalDeviceId = callback.deviceId,
                redirectUri = redirectUri,
            ),
            acceptMarketingCommunications = marketing,
        )
        val client = api.client
        when (
            val result = client.execute(
                GatewayOperation(HttpMethod.POST, "/auth/social/validate", "socialAuthValidate", "GR"),
                emptyList(),
                emptyList(),
                GatewayContent.Json(request, serializer<SocialAuthValidateRequest>()),
                emptyMap(),
                { body: ByteArray ->
                    defaultNetworkJson.decodeFromString(serializer<SocialAuthValidate200Response>(), body.decodeToString())
                },
            )
        ) {
            is GatewayResult.Success -> {
                val r = result.value
                // isNewUser is true only when the server reports the REG operation; any other
                // operation counts as an existing user.
                SocialResult.Success(
                    SocialCredentials(
                        accessToken = r.tokens.accessToken,
                        refreshToken = r.tokens.refreshToken,
                        sessionId = r.sessionId,
                        passportId = r.passportId,
                        isNewUser = r.operation == SocialAuthValidate200Response.Operation.REG,
                        expiresIn = r.tokens.expiresIn,
                    ),
                )
            }

            else -> result.failure()
        }
    }

    // Turns any error other than cancellation into a Failure carrying its message.
    private suspend fun <T> safe(block: suspend () -> SocialResult<T>): SocialResult<T> = try {
        block()
    } catch (exception: CancellationException) {
        // Cancellation is rethrown so that a cancelled coroutine is not reported as a failed
        // login.
        throw exception
    } catch (exception: Throwable) {
        // Falls back to toString when the exception has no message, so the Failure message is
        // never null.
        SocialResult.Failure(message = exception.message ?: exception.toString())
    }
}
