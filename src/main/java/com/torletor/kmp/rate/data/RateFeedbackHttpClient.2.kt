package com.torletor.kmp.rate.data

import com.torletor.kmp.gateway.client.GatewayResult
import com.torletor.kmp.gateway.v1.FeedbackApi
import com.torletor.kmp.monolith.client.MonolithCallResult
import com.torletor.kmp.network.NetworkFault
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.Json

private val json = Json { ignoreUnknownKeys = true; explicitNulls = false }

private val RATE_GATEWAY_JSON = Json { ignoreUnknownKeys = true; explicitNulls = false }

/** Ищет тип покупки по значению или имени без учёта регистра. */
private fun String.toFeedbackType(): FeedbackApi.PurchaseTypeFeedbackAskList {
    // Surrounding whitespace is ignored. The value is matched against each entry's value or its
    // constant name, ignoring case. No match throws IllegalStateException.
    val normalized = trim()
    return FeedbackApi.PurchaseTypeFeedbackAskList.entries.firstOrNull { type ->
        type.value.equals(normalized, ignoreCase = true) || type.name.equals(normalized, ignoreCase = true)
    } ?: error("Unknown purchase type: $this")
}

/**
 * Every monolith outcome becomes Success or Failure. Only Success carries data; the other outcomes
 * keep at most a message.
 */
private fun <T, R> MonolithCallResult<T>.toRateResult(transform: (T) -> R): RateHttpResult<R> = try {
    when (this) {
        is MonolithCallResult.Success -> RateHttpResult.Success(transform(value))
        is MonolithCallResult.Rejected -> RateHttpResult.Failure(error.msg ?: error.message)
        is MonolithCallResult.Undecodable -> RateHttpResult.Failure(cause.message)
        is MonolithCallResult.Empty -> RateHttpResult.Failure(null)
        is MonolithCallResult.Malformed -> RateHttpResult.Failure(null)
        is MonolithCallResult.BlockedByWaf -> RateHttpResult.Failure(null)
        is MonolithCallResult.SessionExpired -> RateHttpResult.Failure(error?.msg ?: error?.message)
        is MonolithCallResult.Failed -> RateHttpResult.Failure(cause?.message)
    }
} catch (e: CancellationException) {
    // Rethrown so that coroutine cancellation is not turned into a Failure.
    throw e
} catch (e: Exception) {
    // Any other exception becomes a Failure with its message, including one thrown by transform.
    RateHttpResult.Failure(e.message)
}

/** Извлекает короткое сообщение из любого варианта [NetworkFault]. Остальные ошибки → `null`. */
private fun gatewayMessage(fault: NetworkFault): String? = when (fault) {
    is NetworkFault.Gateway -> fault.fault.message
    is NetworkFault.Monolith -> fault.fault.msg ?: fault.fault.message
    is NetworkFault.Unauthorized -> fault.message
    // These faults have no text, so the failure message is null.
    NetworkFault.NoResponse,
    NetworkFault.BadRequest,
    NetworkFault.BlockedByWaf,
    NetworkFault.Unreadable,
    -> null
}

private fun <T, R> GatewayResult<T>.toRateResult(transform: (T) -> R): RateHttpResult<R> = try {
    when (this) {
        is GatewayResult.Success -> RateHttpResult.Success(transform(value))
        is GatewayResult.HttpError -> RateHttpResult.Failure(gatewayMessage(fault))
        is GatewayResult.Undecodable -> RateHttpResult.Failure(cause.message)
        is GatewayResult.BlockedByWaf -> RateHttpResult.Failure(null)
        is GatewayResult.Unauthorized -> RateHttpResult.Failure(null)
        is GatewayResult.Failed -> RateHttpResult.Failure(cause?.message)
    }
} catch (e: CancellationException) {
    // Cancellation must propagate, as in the monolith mapping.
    throw e
} catch (e: Exception) {
    RateHttpResult.Failure(e.message)
}
