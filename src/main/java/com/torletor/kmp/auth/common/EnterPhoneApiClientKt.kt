/*
 * Maps gateway and network results onto EnterPhoneError, so callers see one error type. Failure
 * reasons are mapped the same way for both result kinds. The bodies of HTTP-error and answered
 * responses are parsed through BackendErrorDto for a backend message.
 */
package com.torletor.kmp.auth.common

import com.torletor.kmp.gateway.client.GatewayResult
import com.torletor.kmp.network.NetworkFailureReason
import com.torletor.kmp.network.NetworkResult
import com.torletor.platform.network.defaultNetworkJson

internal val JSON_HEADERS: Map<String, String> = mapOf("Content-Type" to "application/json")

/** Reads the `{ "message": ..., "description": ... }` body when present. */
internal fun authBackendMessage(body: ByteArray): String? = runCatching {
    defaultNetworkJson.decodeFromString(BackendErrorDto.serializer(), body.decodeToString()).displayMessage()
}.getOrNull()

/**
 * The else branch covers every remaining GatewayResult case with a General error that has no
 * message.
 */
internal fun GatewayResult<*>.toAuthError(): EnterPhoneError = when (this) {
    is GatewayResult.HttpError -> EnterPhoneError.General(backendMessage = authBackendMessage(response.body))
    is GatewayResult.Failed -> reason.toAuthError()
    is GatewayResult.Unauthorized -> cause.toAuthError()
    else -> EnterPhoneError.General(backendMessage = null)
}

/**
 * A null receiver is accepted and handled like a WAF block.
 */
internal fun NetworkResult?.toAuthError(): EnterPhoneError = when (this) {
    is NetworkResult.Failed -> reason.toAuthError()
    is NetworkResult.Unauthorized -> cause.toAuthError()
    is NetworkResult.Answered -> EnterPhoneError.General(backendMessage = authBackendMessage(response.body))
    is NetworkResult.BlockedByWaf, null -> EnterPhoneError.General(backendMessage = null)
}

/**
 * Only a timeout or a lost connection gets its own error; cancelled and unknown failures both
 * become General without a message.
 */
internal fun NetworkFailureReason.toAuthError(): EnterPhoneError = when (this) {
    NetworkFailureReason.TIMEOUT -> EnterPhoneError.Timeout
    NetworkFailureReason.NO_CONNECTION -> EnterPhoneError.Connection
    NetworkFailureReason.CANCELLED,
    NetworkFailureReason.UNKNOWN,
    -> EnterPhoneError.General()
}
