/*
 * Runs a single FAQ search through ArticlesApi and turns every outcome into a FaqResult.
 * gatewayFaqSearcher returns a suspend lambda that calls the API and maps the resulting
 * GatewayResult. Any thrown exception other than cancellation becomes a CONNECTION error. Every
 * branch that has a server response reads a trace id from its headers with resolveTraceId and
 * copies it into both the error and the result. GATEWAY_JSON is the decoder configuration that
 * callers pass to the gateway client.
 */
package com.torletor.kmp.faq.data

import com.torletor.kmp.faq.common.data.FaqContent
import com.torletor.kmp.faq.common.data.FaqError
import com.torletor.kmp.faq.common.data.FaqErrorKind
import com.torletor.kmp.faq.common.data.FaqResult
import com.gateway.api.v1.FaqSearchResponse
import com.torletor.kmp.gateway.client.GatewayResult
import com.torletor.kmp.gateway.v1.ArticlesApi
import com.torletor.kmp.network.NetworkFailureReason
import com.torletor.kmp.network.NetworkFault
import com.torletor.kmp.network.NetworkResponse
import kotlinx.serialization.json.Json
import java.util.concurrent.CancellationException

// Json для декодирования ответов шлюза: неизвестные ключи игнорируются, null-поля можно не передавать.
internal val GATEWAY_JSON =
    Json {
        // Lets the gateway add fields that the response models don't declare without failing
        // decoding.
        ignoreUnknownKeys = true
        // Null properties are left out when encoding, and absent nullable properties decode as
        // null.
        explicitNulls = false
    }

/**
 * Один FAQ-запрос через [api], свёрнутый в [FaqResult].
 *
 * Любая ошибка превращается в `FaqResult(error=…)` с [FaqErrorKind.CONNECTION];
 * `CancellationException` пробрасывается наверх, чтобы не ломать structured concurrency.
 */
internal fun gatewayFaqSearcher(api: ArticlesApi): suspend (Int?, String?) -> FaqResult =
    { pageId, faqUrl ->
        try {
            api.getFaqSearch(pageId = pageId, faqUrl = faqUrl).toFaqResult()
        } catch (e: CancellationException) {
            // Caught before Throwable, because otherwise a cancelled caller would get a CONNECTION
            // error instead of cancelling.
            throw e
        } catch (e: Throwable) {
            // e.message can be null, so the error may carry no message.
            FaqResult(error = FaqError(FaqErrorKind.CONNECTION, message = e.message))
        }
    }

/**
 * Сворачивает типизированный [GatewayResult] в контракт [FaqResult]: успех — домен, ошибка —
 * [FaqError]. Ветки, где есть ответ сервера, несут `traceId`.
 */
private fun GatewayResult<FaqSearchResponse>.toFaqResult(): FaqResult =
    when (this) {
        is GatewayResult.Success -> {
            val traceId = resolveTraceId(response)
            val body = value
            // Questions are taken from the response's deep list; children and questions are copied
            // into new ArrayLists.
            FaqResult(
                data =
                    FaqContent(
                        page = body.page.toDomain(),
                        children = body.children.mapTo(ArrayList()) { it.toDomain() },
                        questions = body.deep.mapTo(ArrayList()) { it.toDomain() },
                    ),
                traceId = traceId,
            )
        }

        is GatewayResult.HttpError -> {
            val traceId = resolveTraceId(response)
            // Only a NetworkFault.Gateway carries a structured server fault; otherwise code,
            // message, description and the retry fields stay null, while httpCode is still set.
            val failure = (fault as? NetworkFault.Gateway)?.fault
            FaqResult(
                error =
                    FaqError(
                        kind = FaqErrorKind.HTTP,
                        httpCode = response.statusCode,
                        // Пустой code нормализуем к отсутствию.
                        code = failure?.code?.takeIf(String::isNotEmpty),
                        message = failure?.message,
                        description = failure?.details,
                        nextTryAllowedAt = failure?.nextTryAllowedAt,
                        conditions = failure?.conditions,
                        traceId = traceId,
                    ),
                traceId = traceId,
            )
        }

        is GatewayResult.Undecodable -> {
            val traceId = resolveTraceId(response)
            FaqResult(
                error =
                    FaqError(
                        kind = FaqErrorKind.SERIALIZATION,
                        message = cause.message,
                        traceId = traceId,
                    ),
                traceId = traceId,
            )
        }

        is GatewayResult.BlockedByWaf -> {
            // Reported as HTTP with a fixed message and no description, so serverText returns "WAF
            // block" here, and "Unauthorized" in the next branch.
            val traceId = resolveTraceId(response)
            FaqResult(
                error =
                    FaqError(
                        kind = FaqErrorKind.HTTP,
                        httpCode = response.statusCode,
                        message = "WAF block",
                        traceId = traceId,
                    ),
                traceId = traceId,
            )
        }

        is GatewayResult.Unauthorized -> {
            val traceId = resolveTraceId(response)
            FaqResult(
                error =
                    FaqError(
                        kind = FaqErrorKind.HTTP,
                        httpCode = response.statusCode,
                        message = "Unauthorized",
                        traceId = traceId,
                    ),
                traceId = traceId,
            )
        }

        is GatewayResult.Failed ->
            FaqResult(
                error =
                    FaqError(
                        kind =
                            when (reason) {
                                // The when has no else branch, so adding a NetworkFailureReason
                                // value requires a new branch here. This branch has no response,
                                // so it carries no traceId.
                                NetworkFailureReason.TIMEOUT -> FaqErrorKind.TIMEOUT
                                NetworkFailureReason.NO_CONNECTION -> FaqErrorKind.CONNECTION
                                // A CANCELLED reason is folded into UNKNOWN here rather than
                                // rethrown like a CancellationException.
                                NetworkFailureReason.CANCELLED,
                                NetworkFailureReason.UNKNOWN,
                                -> FaqErrorKind.UNKNOWN
                            },
                        message = cause?.message,
                    ),
            )
    }

/**
 * Trace id из заголовков в порядке приоритета: `traceparent`, `x-request-id`, `x-trace-id`.
 * Из `traceparent` (`version-traceId-spanId-flags`) берём `traceId`.
 */
internal fun resolveTraceId(response: NetworkResponse): String? {
    // The first header with a non-null value wins, even if a lower-priority header is also
    // present; if none of the three is present, the function returns null.
    val raw =
        listOf("traceparent", "x-request-id", "x-trace-id")
            .firstNotNullOfOrNull(response::header)
            ?: return null
    // Only values with the "00-" prefix are split: "00-abc-def-01" gives "abc". Other values, such
    // as an x-request-id of "req-1", are returned unchanged.
    return if (raw.startsWith("00-")) raw.split('-').getOrNull(1) ?: raw else raw
}
