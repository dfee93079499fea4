/*
 * Sends the authentication requests through one GatewayClient. Each method builds a
 * GatewayOperation from the HTTP method, path, operation id and team code, passes it to execute
 * and returns the typed GatewayResult. The three POST methods wrap their request in
 * GatewayContent.Json with its serializer and decode through GatewayPetRepositoryDecoders. The
 * three token GETs take no input and decode with client.decoder. Apart from the client, the class
 * keeps no state.
 */
package com.torletor.kmp.gateway.v1

import com.gateway.api.v1.CallAuthStart200Response
import com.gateway.api.v1.AuthSessionGuestTokenResponse
import com.gateway.api.v1.CallAuthStartRequest
import com.gateway.api.v1.GetPassportGuestTokenResponse
import com.gateway.api.v1.GetPassportTokenResponse
import com.gateway.api.v1.SendAuthCodeRequest
import com.gateway.api.v1.SendAuthCodeResponse
import com.gateway.api.v1.VerifyAuthCodeRequest
import com.gateway.api.v1.VerifyAuthCodeResponse
import com.torletor.kmp.addpet.data.GatewayPetRepositoryDecoders
import com.torletor.kmp.gateway.HttpMethod
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.client.GatewayContent
import com.torletor.kmp.gateway.client.GatewayOperation
import com.torletor.kmp.gateway.client.GatewayResult
import kotlinx.serialization.serializer

class AuthApi(val client: GatewayClient) {
    /**
     * These arguments are positional, so they must stay in execute's order: operation, empty path
     * list, empty parameter list, JSON body, empty map, then the decoder.
     */
    suspend fun callAuthStart(request: CallAuthStartRequest): GatewayResult<CallAuthStart200Response> = client.execute(
        GatewayOperation(HttpMethod.POST, "/auth/call/start", "callAuthStart", "GR"),
        emptyList(),
        emptyList(),
        GatewayContent.Json(request, kotlinx.serialization.serializer<CallAuthStartRequest>()),
        emptyMap(),
        GatewayPetRepositoryDecoders.decoderFor(CallAuthStart200Response::class.java, client),
    )

    suspend fun sendAuthCode(request: SendAuthCodeRequest): GatewayResult<SendAuthCodeResponse> = client.execute(
        GatewayOperation(HttpMethod.POST, "/auth/code/send", "sendAuthCode", "GR"),
        emptyList(),
        emptyList(),
        GatewayContent.Json(request, kotlinx.serialization.serializer<SendAuthCodeRequest>()),
        emptyMap(),
        GatewayPetRepositoryDecoders.decoderFor(SendAuthCodeResponse::class.java, client),
    )

    /**
     * Has the same shape as sendAuthCode. Only the path, operation id, request serializer and
     * response type differ, so copying either call means changing all four together.
     */
    suspend fun verifyAuthCode(request: VerifyAuthCodeRequest): GatewayResult<VerifyAuthCodeResponse> = client.execute(
        GatewayOperation(HttpMethod.POST, "/auth/code/verify", "verifyAuthCode", "GR"),
        emptyList(),
        emptyList(),
        GatewayContent.Json(request, kotlinx.serialization.serializer<VerifyAuthCodeRequest>()),
        emptyMap(),
        GatewayPetRepositoryDecoders.decoderFor(VerifyAuthCodeResponse::class.java, client),
    )

    /**
     * Named arguments skip the path, parameter, body and map slots and leave them to execute's
     * defaults. Only the operation and a serializer-based decoder are supplied.
     */
    suspend fun authSessionGuestToken(): GatewayResult<AuthSessionGuestTokenResponse> = client.execute(
        GatewayOperation(HttpMethod.GET, "/auth/session/guest/token", "authSessionGuestToken", "CL"),
        decode = client.decoder(serializer<AuthSessionGuestTokenResponse>()),
    )

    suspend fun getPassportGuestToken(): GatewayResult<GetPassportGuestTokenResponse> = client.execute(
        GatewayOperation(HttpMethod.GET, "/auth/passport/token/guest", "getPassportGuestToken", "CL"),
        decode = client.decoder(serializer<GetPassportGuestTokenResponse>()),
    )

    suspend fun getPassportToken(): GatewayResult<GetPassportTokenResponse> = client.execute(
        GatewayOperation(HttpMethod.GET, "/auth/passport/token", "getPassportToken", "CL"),
        decode = client.decoder(serializer<GetPassportTokenResponse>()),
    )
}
