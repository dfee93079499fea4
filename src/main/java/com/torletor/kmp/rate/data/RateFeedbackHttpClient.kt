/*
 * Wraps feedback calls to two backends, a gateway client and a JSON-RPC monolith client, and
 * returns each outcome as a RateHttpResult. Each public method builds a request, awaits the
 * transport and passes the typed result through one of two toRateResult adapters, which turn
 * success, rejection or transport faults into Success or a Failure with an optional message.
 * Gateway purchase data is reshaped into StartRateLoadedPurchase and StartRateFeedbackOption,
 * while send and cancel report only whether the call succeeded. Coroutine cancellation is rethrown
 * rather than reported as a Failure.
 */
package com.torletor.kmp.rate.data

import com.gateway.api.v1.SendFeedbackRequest
import com.gateway.api.v1.SuccessResult
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.gateway.HttpMethod
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.client.GatewayContent
import com.torletor.kmp.gateway.client.GatewayOperation
import com.torletor.kmp.gateway.client.GatewayParam
import com.torletor.kmp.gateway.v1.FeedbackApi
import com.torletor.kmp.monolith.MonolithEnvelope
import com.torletor.kmp.monolith.MonolithRequest
import com.torletor.kmp.monolith.MonolithTransport
import com.torletor.kmp.monolith.client.MonolithClient
import com.torletor.kmp.rate.startrate.mvi.StartRateFeedbackOption
import com.torletor.kmp.rate.startrate.mvi.StartRateLoadedPurchase
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.serialization.serializer
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf
import com.torletor.kmp.gateway.client.GatewayResult
import com.torletor.kmp.monolith.client.MonolithCallResult
import com.torletor.kmp.network.NetworkFault
import kotlinx.serialization.json.Json

/**
 * Клиент feedback-эндпоинтов: gateway (список покупок для оценки, `/feedback/send`,
 * `/feedback/cancel`) и монолит (JSON-RPC) для вариантов ответа и legacy-отправки.
 */
class RateFeedbackHttpClient(
    transport: GatewayTransport,
    monolithTransport: MonolithTransport,
) {
    /**
     * The gateway client is built with RATE_GATEWAY_JSON, so its serialization settings apply to
     * every gateway call made through api.
     */
    private val api = FeedbackApi(GatewayClient(transport, RATE_GATEWAY_JSON))
    private val monolith = MonolithClient(monolithTransport)

    /**
     * The date string is made ISO by replacing the space between date and time with 'T', parsed as
     * a LocalDateTime, and read in the device's current system time zone, so the resulting epoch
     * millis depend on that zone.
     */
    suspend fun askPurchases(orderId: String, token: String): RateHttpResult<List<StartRateLoadedPurchase>> = try {
        // Exactly one purchase id is requested; the token must match a known purchase type, or
        // toFeedbackType throws.
        api.feedbackAskList(purchaseIds = listOf(orderId).distinct(), purchaseType = token.toFeedbackType())
            .toRateResult { response ->
                (response.items ?: emptyList()).map { item ->
                    StartRateLoadedPurchase(
                        id = item.purchaseId,
                        goodsPictures = item.images ?: emptyList(),
                        goodsCount = item.count,
                        price = item.price.toString(),
                        dateMillis = item.date
                            .replace(' ', 'T')
                            .let(LocalDateTime::parse)
                            .toInstant(TimeZone.currentSystemDefault())
                            .toEpochMilliseconds(),
                        feedbackOptions = item.options.map { option ->
                            StartRateFeedbackOption(
                                id = option.id?.toString().orEmpty(),
                                title = option.title.orEmpty(),
                                icons = option.icons,
                            )
                        },
                        locationFormat = item.locationFormat,
                    )
                }
            }
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the calling coroutine stops it instead of being turned into
        // a Failure.
        throw e
    } catch (e: IllegalArgumentException) {
        // An IllegalArgumentException that escapes the request becomes a Failure carrying only its
        // message.
        RateHttpResult.Failure(e.message)
    }

    /**
     * Sends DELETE /feedback/cancel with the purchase id as its single parameter; the decoded
     * SuccessResult is discarded and success maps to Unit.
     */
    suspend fun cancel(purchaseId: String): RateHttpResult<Unit> {
        // The operation is assembled by hand and executed through the client held by api.
        val client = api.client
        return client.execute(
            GatewayOperation(HttpMethod.DELETE, "/feedback/cancel", "feedbackCancel", "CL"),
            emptyList(),
            listOf(GatewayParam("purchaseId", purchaseId, serializer(typeOf<String>()))),
            null,
            emptyMap(),
            client.decoder(serializer<SuccessResult>()),
        ).toRateResult { }
    }

    /**
     * Список вариантов ответа; запрашивается у монолита (JSON-RPC).
     */
    suspend fun legacyOptions(orderId: String): RateHttpResult<List<StartRateFeedbackOption>> =
        monolith.call(
            MonolithRequest(
                operation = "feedbackOptions",
                envelope = MonolithEnvelope.JSON_RPC,
                body = json.encodeToString(
                    LegacyOptionsBody.serializer(),
                    LegacyOptionsBody(orderId = orderId),
                ),
            ),
        ) { result ->
            json.decodeFromString(LegacyOptionsResponse.serializer(), result)
                .options
                .map { StartRateFeedbackOption(id = it.id, title = it.title, icons = null) }
        }.toRateResult { it }

    /**
     * Отправка отзыва через gateway: `POST /feedback/send`.
     */
    suspend fun send(
        orderId: String,
        rating: Int,
        comment: String,
        optionsIds: List<Int>,
        encodedPhotos: List<String>?,
        hasServiceScore: Boolean,
    ): RateHttpResult<Unit> {
        // hasServiceScore is sent as the request's draft flag, and a null encodedPhotos is passed
        // through unchanged as attachedImages.
        val request = SendFeedbackRequest(
            purchaseId = orderId,
            rating = rating,
            selectedOptions = optionsIds,
            comment = comment,
            attachedImages = encodedPhotos,
            draft = hasServiceScore,
        )
        val client = api.client
        // No parameters are sent; the request travels as a JSON body, and success maps to Unit.
        return client.execute(
            GatewayOperation(HttpMethod.POST, "/feedback/send", "feedbackSend", "CL"),
            emptyList(),
            emptyList(),
            GatewayContent.Json(request, serializer(typeOf<SendFeedbackRequest>())),
            emptyMap(),
            client.decoder(serializer<SuccessResult>()),
        ).toRateResult { }
    }

    /**
     * Отправка отзыва через монолит (JSON-RPC `feedbackSend`). Ответ только проверяется
     * на корректный JSON, значение отбрасывается.
     */
    suspend fun sendLegacy(
        id: String,
        rating: Int,
        comment: String,
        selected: Map<String, String>,
    ): RateHttpResult<Unit> =
        monolith.call(
            MonolithRequest(
                operation = "feedbackSend",
                envelope = MonolithEnvelope.JSON_RPC,
                body = json.encodeToString(
                    LegacySendBody.serializer(),
                    LegacySendBody(
                        comment = comment,
                        rating = rating,
                        orderId = id,
                        selectedItems = selected,
                    ),
                ),
            ),
        ) { result -> json.parseToJsonElement(result); Unit }
            .toRateResult { }
}

/**
 * Used for monolith request bodies and responses: unknown response keys are ignored, and null
 * properties are left out when encoding.
 */
private val json = Json { ignoreUnknownKeys = true; explicitNulls = false }

/**
 * Has the same settings as json but is kept separate and handed only to the gateway client.
 */
private val RATE_GATEWAY_JSON = Json { ignoreUnknownKeys = true; explicitNulls = false }

/** Ищет тип покупки по значению или имени без учёта регистра. */
private fun String.toFeedbackType(): FeedbackApi.PurchaseTypeFeedbackAskList {
    // Surrounding whitespace is ignored, so a token of "  abc " is compared as "abc".
    val normalized = trim()
    // The first entry whose value or enum name equals the token, ignoring case, wins; if none
    // matches, error() throws with the untrimmed token in its message.
    return FeedbackApi.PurchaseTypeFeedbackAskList.entries.firstOrNull { type ->
        type.value.equals(normalized, ignoreCase = true) || type.name.equals(normalized, ignoreCase = true)
    } ?: error("Unknown purchase type: $this")
}

/**
 * Turns every monolith outcome into a RateHttpResult; an exception thrown by transform, other than
 * cancellation, becomes a Failure with that exception's message.
 */
private fun <T, R> MonolithCallResult<T>.toRateResult(transform: (T) -> R): RateHttpResult<R> = try {
    // Rejected and SessionExpired prefer msg and fall back to message; Empty, Malformed and
    // BlockedByWaf carry no text and give Failure(null).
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
    // Cancellation bypasses the generic catch below so that it still propagates.
    throw e
} catch (e: Exception) {
    // Any other exception, including one from transform such as a date parse error, is reported
    // rather than thrown.
    RateHttpResult.Failure(e.message)
}

/** Извлекает короткое сообщение из любого варианта [NetworkFault]. Остальные ошибки → `null`. */
private fun gatewayMessage(fault: NetworkFault): String? = when (fault) {
    is NetworkFault.Gateway -> fault.fault.message
    is NetworkFault.Monolith -> fault.fault.msg ?: fault.fault.message
    is NetworkFault.Unauthorized -> fault.message
    // These faults carry no text, so the caller gets a Failure with a null message.
    NetworkFault.NoResponse,
    NetworkFault.BadRequest,
    NetworkFault.BlockedByWaf,
    NetworkFault.Unreadable,
    -> null
}

/**
 * The gateway counterpart of the monolith adapter above, with the same cancellation and exception
 * handling.
 */
private fun <T, R> GatewayResult<T>.toRateResult(transform: (T) -> R): RateHttpResult<R> = try {
    // An HttpError with no fault, BlockedByWaf and Unauthorized all give Failure(null); the others
    // forward the message of their fault or cause.
    when (this) {
        is GatewayResult.Success -> RateHttpResult.Success(transform(value))
        is GatewayResult.HttpError -> RateHttpResult.Failure(fault?.let(::gatewayMessage))
        is GatewayResult.Undecodable -> RateHttpResult.Failure(cause.message)
        is GatewayResult.BlockedByWaf -> RateHttpResult.Failure(null)
        is GatewayResult.Unauthorized -> RateHttpResult.Failure(null)
        is GatewayResult.Failed -> RateHttpResult.Failure(cause?.message)
    }
} catch (e: CancellationException) {
    // Rethrown for the same reason as in the monolith adapter: cancellation must reach the caller.
    throw e
} catch (e: Exception) {
    // Exceptions from transform, such as a date that fails to parse in askPurchases, become a
    // Failure here.
    RateHttpResult.Failure(e.message)
}
