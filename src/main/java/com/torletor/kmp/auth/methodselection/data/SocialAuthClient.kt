/*
 * Turns a failed gateway result into a SocialResult.Failure. It sets the failure kind from the
 * result type, and for HTTP errors it takes the code, message and description from the decoded
 * error body.
 */
package com.torletor.kmp.auth.methodselection.data

import com.torletor.kmp.gateway.client.GatewayResult
import com.torletor.platform.network.defaultNetworkJson
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.JsonObject

internal fun GatewayResult<*>.failure(): SocialResult.Failure {
    if (this is GatewayResult.BlockedByWaf) {
        return SocialResult.Failure(kind = SocialFailureKind.WAF, message = "com.lansatec.core.error.errors.WafBanException")
    }
    // Only HTTP errors carry a body. If the body does not decode as SocialError, the error is
    // rethrown, unless the status is 401 or 403 and the body is not JSON at all, which becomes a
    // WAF failure.
    val errorModel = (this as? GatewayResult.HttpError)?.run {
        val bodyText = response.body.decodeToString()
        runCatching { defaultNetworkJson.decodeFromString(SocialError.serializer(), bodyText) }
            .getOrElse {
                // Cancellation is rethrown before any fallback, so it is never turned into a
                // failure.
                if (it is CancellationException) throw it
                val bodyObject = runCatching { defaultNetworkJson.decodeFromString(JsonObject.serializer(), bodyText) }
                if (response.statusCode in listOf(401, 403) && bodyObject.isFailure) {
                    return SocialResult.Failure(kind = SocialFailureKind.WAF, message = "com.lansatec.core.error.errors.WafBanException")
                }
                throw it
            }
    }
    val kind = when (this) {
        is GatewayResult.HttpError -> SocialFailureKind.SERVER
        is GatewayResult.Failed -> when (reason.ordinal) {
            // The first two failure reasons are a timeout and a lost connection.
            0 -> SocialFailureKind.TIMEOUT
            1 -> SocialFailureKind.CONNECTION
            else -> SocialFailureKind.UNKNOWN
        }
        else -> SocialFailureKind.UNKNOWN
    }
    val sourceThrowable = (this as? GatewayResult.Failed)?.cause ?: (this as? GatewayResult.Undecodable)?.cause
    // The message comes from the server message, then the cause's message or string form, then
    // fixed text.
    return SocialResult.Failure(
        phoneRequired = errorModel?.code == "SOCIAL_PHONE_NOT_AVAILABLE",
        phoneAddCode = errorModel?.message,
        kind = kind,
        message = errorModel?.message
            ?: sourceThrowable?.let { it.message ?: it.toString() }
            ?: "Internet error: OTHER",
        serverNote = errorModel?.message?.takeIf(String::isNotEmpty)
            ?: errorModel?.description?.takeIf(String::isNotEmpty),
    )
}
