/*
 * Implements ConfirmPhoneCallApiClient on top of the gateway. startSession wraps the v1 transport
 * in a delegate that prepends a header adapter to each request's hooks. It then sends a POST to
 * /auth/session/start whose body depends on the API version and decodes the session id, turning
 * every failure except cancellation into a Failure value. sendSmsFallback only builds an
 * EnterPhoneRequest and hands it to the shared enter-phone client.
 */
package com.torletor.kmp.auth.confirmphonecall.data

import com.gateway.api.v1.AuthSessionGuestTokenResponse
import com.gateway.api.v1.AuthSessionStartRequest
import com.torletor.kmp.auth.common.EnterPhoneRequest
import com.torletor.kmp.auth.common.GatewayEnterPhoneApiClient
import com.torletor.kmp.auth.common.SmsResult
import com.torletor.kmp.auth.common.SmsApiVersion
import com.torletor.kmp.auth.common.toAuthError
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallConfig
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallError
import com.torletor.kmp.gateway.GatewayBody
import com.torletor.kmp.gateway.GatewayQuery
import com.torletor.kmp.gateway.GatewayRequest
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.gateway.HttpMethod
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.client.GatewayResult
import com.torletor.kmp.network.NetworkCallHooks
import com.torletor.kmp.network.NetworkRequestAdapter
import com.torletor.platform.network.defaultNetworkJson
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException

internal class GatewayConfirmPhoneCallApiClient(
    private val v1: GatewayTransport,
    private val sendCodeClient: GatewayEnterPhoneApiClient,
) : ConfirmPhoneCallApiClient {

    override suspend fun startSession(
        version: SmsApiVersion,
        accessToken: String,
    ): ConfirmPhoneCallSessionResult = try {
        // Адаптер подставляет переданный токен в заголовок PassportAccessToken,
        // а для V2 ещё и убирает заголовок Content-Type.
        val adapter = NetworkRequestAdapter { _, headers ->
            headers
                .filterNot { (key, _) ->
                    key.equals("PassportAccessToken", ignoreCase = true) ||
                        (version == SmsApiVersion.V2 && key.equals("Content-Type", ignoreCase = true))
                } + ("PassportAccessToken" to accessToken)
        }
        // A new client is built on each call because the adapter captures this call's token and
        // version; everything except hooksFor is delegated to v1.
        val sessionClient = GatewayClient(object : GatewayTransport by v1 {
            override fun hooksFor(request: GatewayRequest): NetworkCallHooks {
                val base = v1.hooksFor(request)
                // The adapter goes ahead of the transport's own adapters, and the observers stay
                // unchanged.
                return NetworkCallHooks(listOf(adapter) + base.adapters, base.observers)
            }
        }, defaultNetworkJson)
        // V1 sends a default-valued AuthSessionStartRequest encoded as JSON bytes, while V2 sends
        // no body.
        val body = when (version) {
            SmsApiVersion.V2 -> null
            SmsApiVersion.V1 -> GatewayBody.Bytes(
                defaultNetworkJson.encodeToString(AuthSessionStartRequest.serializer(), AuthSessionStartRequest())
                    .encodeToByteArray(),
            )
        }
        // Content-Type is set only when there is a body, which matches the adapter dropping that
        // header for V2.
        val request = GatewayRequest(
            method = HttpMethod.POST,
            path = "/auth/session/start",
            query = GatewayQuery.Empty,
            headers = if (body != null) JSON_HEADERS else emptyMap(),
            body = body,
            operationId = "authSessionStart",
            team = "GR",
        )
        // A blank sessionId makes the decoder throw. Whether the client reports that as a
        // non-success result or lets it reach the catch below, the caller gets a Failure.
        when (val result = sessionClient.call(request) { bytes ->
            defaultNetworkJson.decodeFromString(AuthSessionGuestTokenResponse.serializer(), bytes.decodeToString())
                .takeIf { it.sessionId.isNotBlank() }
                ?: error("Пустой sessionId")
        }) {
            is GatewayResult.Success -> ConfirmPhoneCallSessionResult.Success((result.value as AuthSessionGuestTokenResponse).sessionId)
            else -> ConfirmPhoneCallSessionResult.Failure(result.toAuthError().toConfirmPhoneCallError())
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that a cancelled coroutine is not reported as a Failure.
        throw e
    } catch (e: Throwable) {
        // Every other exception, including a decoding error, becomes General with no backend
        // message.
        val error = if (e is SerializationException) {
            ConfirmPhoneCallError.General(null)
        } else {
            ConfirmPhoneCallError.General(null)
        }
        ConfirmPhoneCallSessionResult.Failure(error)
    }

    override suspend fun sendSmsFallback(
        config: ConfirmPhoneCallConfig,
        useSevenPrefix: Boolean,
    ): SmsResult {
        // For example, an entered "9161234567" with useSevenPrefix true gives "79161234567", and
        // an entered "161234567" with it false gives the same number.
        val prefix = if (useSevenPrefix) "7" else "79"
        // The advertising choice is sent only when permissionAdvCommunications is true and is null
        // otherwise.
        val request = EnterPhoneRequest(
            prefix + config.enteredPhone,
            null,
            config.advertisingMailingSelected.takeIf { config.permissionAdvCommunications },
        )
        // The SMS API version comes from config and not from a parameter.
        return sendCodeClient.sendSmsCode(request, config.smsApiVersion)
    }
}
