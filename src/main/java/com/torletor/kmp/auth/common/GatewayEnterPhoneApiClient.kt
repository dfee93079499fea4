/*
 * Turns phone-entry requests into gateway auth API calls and maps each outcome into CallResult or
 * SmsResult values. Call-based start always goes through the v1 API, while SMS codes go to v1 or
 * v2 according to the caller's SmsApiVersion. Success payloads are copied into result fields. HTTP
 * error bodies are decoded on a best-effort basis to detect a blocked user or extract a message,
 * and other gateway results go through toAuthError. Coroutine cancellation is rethrown, and any
 * other throwable becomes a General error with no message.
 */
package com.torletor.kmp.auth.common

import com.gateway.api.v1.CallAuthStart400Response
import com.gateway.api.v1.CallAuthStartRequest
import com.gateway.api.v1.SendAuthCode409Response
import com.gateway.api.v2.SendAuthCodeBadRequestError
import com.gateway.api.v2.SendAuthCodeRequest
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.client.GatewayResult
import com.torletor.kmp.gateway.v1.AuthApi
import com.torletor.platform.network.defaultNetworkJson
import java.util.concurrent.CancellationException

/**
 * [EnterPhoneApiClient] over two auth API versions on potentially different transports:
 * v1 (call start and SMS code, uses [transport]) and v2 (SMS code, uses [transportV2]).
 */
class GatewayEnterPhoneApiClient(transport: GatewayTransport, transportV2: GatewayTransport) : EnterPhoneApiClient {
    /**
     * Both clients share defaultNetworkJson, the same instance used below to decode error bodies.
     */
    val apiV1 = AuthApi(GatewayClient(transport, defaultNetworkJson))
    val apiV2 = com.torletor.kmp.gateway.v2.AuthApi(GatewayClient(transportV2, defaultNetworkJson))

    override suspend fun callStart(request: EnterPhoneRequest): CallResult = try {
        // On an HTTP error the body is decoded as CallAuthStart400Response whatever the status
        // code; if decoding fails or its message is null, authBackendMessage derives the text from
        // the raw bytes.
        when (val result = apiV1.callAuthStart(CallAuthStartRequest(request.phone, request.acceptMarketingCommunications))) {
            is GatewayResult.Success -> CallResult.Success(result.value.parameters.confirmationPhoneNumber)
            is GatewayResult.HttpError -> CallResult.Failure(
                EnterPhoneError.General(
                    runCatching { defaultNetworkJson.decodeFromString(CallAuthStart400Response.serializer(), result.response.body.decodeToString()).message }
                        .getOrNull() ?: authBackendMessage(result.response.body),
                ),
            )
            else -> CallResult.Failure(result.toAuthError())
        }
    } catch (e: CancellationException) {
        // Rethrowing keeps coroutine cancellation working; without it the generic catch below
        // would swallow it and return a failure instead of cancelling.
        throw e
    } catch (_: Throwable) {
        // Any other throwable from the call or the mapping yields a General error with a null
        // message.
        CallResult.Failure(EnterPhoneError.General(null))
    }

    override suspend fun sendSmsCode(request: EnterPhoneRequest, version: SmsApiVersion): SmsResult = try {
        when (version) {
            SmsApiVersion.V1 ->
                when (val result = apiV1.sendAuthCode(com.gateway.api.v1.SendAuthCodeRequest(phone = request.phone, acceptMarketingCommunications = request.acceptMarketingCommunications))) {
                    is GatewayResult.Success -> SmsResult.Success(result.value.sent, result.value.timeout)
                    is GatewayResult.HttpError -> {
                        // Only a 409 response body is checked for the user-blocked code.
                        val isUserBlocked = if (result.response.statusCode == 409) {
                            // A 409 body that fails to parse counts as not blocked and falls
                            // through to the generic failure.
                            runCatching { defaultNetworkJson.decodeFromString(SendAuthCode409Response.serializer(), result.response.body.decodeToString()) }
                                .getOrNull()?.code?.value == "USER_BLOCKED"
                        } else {
                            false
                        }
                        if (isUserBlocked) SmsResult.UserBlocked else SmsResult.Failure(result.toAuthError())
                    }
                    else -> SmsResult.Failure(result.toAuthError())
                }
            SmsApiVersion.V2 ->
                when (val result = apiV2.sendAuthCode(SendAuthCodeRequest(phone = request.phone, acceptMarketingCommunications = request.acceptMarketingCommunications))) {
                    is GatewayResult.Success -> SmsResult.Success(result.value.sent, result.value.timeout)
                    is GatewayResult.HttpError -> {
                        val body = runCatching { defaultNetworkJson.decodeFromString(SendAuthCodeBadRequestError.serializer(), result.response.body.decodeToString()) }.getOrNull()
                        // Only code "6004" means blocked here, checked on any HTTP error status,
                        // not just one code.
                        val isUserBlocked = body?.code?.value == "6004"
                        if (isUserBlocked) {
                            SmsResult.UserBlocked
                        } else {
                            // Message precedence: description first; if the body parsed but
                            // description is null, its message is used even when null; only an
                            // unparseable body falls back to authBackendMessage.
                            SmsResult.Failure(
                                EnterPhoneError.General(
                                    body?.description ?: if (body != null) body.message else authBackendMessage(result.response.body),
                                ),
                            )
                        }
                    }
                    else -> SmsResult.Failure(result.toAuthError())
                }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (_: Throwable) {
        SmsResult.Failure(EnterPhoneError.General(null))
    }
}
