/*
 * Turns one finished network call into a health metric event. The network layer passes the
 * transport result to onFinished and may pass a parsed envelope to onMonolithResult; both are kept
 * in fields until onHandled runs. onHandled reads and clears them, drops cancelled calls, and
 * queues a lambda on runtime.pending. When that lambda runs, it picks an outcome, preferring the
 * monolith result over the network one, maps it to a HealthMetric and adds traceId and team
 * parameters. runtime.awaiting counts calls that have passed onFinished and not yet been processed
 * by onHandled.
 */
package com.torletor.kmp.health

import com.torletor.kmp.monolith.MonolithResult
import com.torletor.kmp.monolith.MonolithResultObserver
import com.torletor.kmp.network.NetworkFailureReason
import com.torletor.kmp.network.NetworkHandling
import com.torletor.kmp.network.NetworkRequestObserver
import com.torletor.kmp.network.NetworkResponse
import com.torletor.kmp.network.NetworkResult
import com.torletor.kmp.network.NetworkStatus
import com.torletor.kmp.network.RedactedBody
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * Обвязка сетевого решателя health-табло: [NetworkRequestObserver] копит результат запроса,
 * [MonolithResultObserver] дополняет его [monolith]-исходом; в [onHandled] готовое событие
 * ставится в очередь [HealthMetricsRuntime].
 */
internal class HealthMetricsCall(
    private val eventName: String,
    private val operationId: String,
    private val team: String?,
    private val shape: HealthBody,
    private val rules: HealthBodyRules,
    private val runtime: HealthMetricsRuntime,
) : NetworkRequestObserver, MonolithResultObserver {

    /**
     * Set by onFinished and cleared in onHandled; onHandled builds nothing while it is still null.
     */
    private var result: NetworkResult? = null
    /**
     * Stays null when onMonolithResult is never called, and then only the network result decides
     * the outcome.
     */
    private var monolith: MonolithResult? = null
    /**
     * Lets the body of onHandled run at most once per instance; later calls return at once.
     */
    private var finished = false

    /**
     * The outgoing name, headers and body are not used by this observer.
     */
    override fun onSend(name: String, headers: Map<String, String>, body: RedactedBody?) {}

    override fun onMonolithResult(monolith: MonolithResult) {
        this.monolith = monolith
    }

    /**
     * The counter is decremented again in onHandled; the diagnostic fires only on the exact step
     * from 49 to 50, not on every call above that.
     */
    override fun onFinished(result: NetworkResult) {
        this.result = result
        // Слишком много запросов ждут onHandled
        if (runtime.awaiting.addAndGet(1) == 50) {
            runtime.diagnostics("Слишком много запросов ждут разбора")
        }
    }

    override fun onHandled(handling: NetworkHandling) {
        val diagnostics = runtime.diagnostics

        // The flag is set before the null check below, so an onHandled that arrives before
        // onFinished also marks this instance as finished.
        if (finished) return
        finished = true

        val result = result ?: run {
            diagnostics("onHandled пришёл раньше onFinished")
            return
        }
        // Copied into a local because the field is cleared next and the task lambda reads it
        // later.
        val monolith = monolith

        // Clearing both fields means the instance no longer holds the responses once the task has
        // been built.
        this.result = null
        this.monolith = null
        runtime.awaiting.addAndGet(-1)
        // A cancelled request produces no event at all, not even a failure metric.
        if (result is NetworkResult.Failed && result.reason == NetworkFailureReason.CANCELLED) return

        // Kept only so the x-request-id header can be read later; a Failed result carries no
        // response, so there is no traceId.
        val pending = when (result) {
            is NetworkResult.Answered -> result.response
            is NetworkResult.Unauthorized -> result.response
            is NetworkResult.BlockedByWaf -> result.response
            is NetworkResult.Failed -> null
        }

        // This lambda is not evaluated here but by whoever drains runtime.pending; it captures
        // result, monolith, pending and handling.
        val task = {
            val answer = when {
                // A monolith outcome that yields a value wins; when this block yields null (no
                // monolith, BlockedByWaf or Failed), the elvis below falls back to the network
                // result.
                monolith != null -> when (monolith) {
                    is MonolithResult.Answered -> answered(
                        response = monolith.response,
                        body = monolith.payload.encodeToByteArray(),
                        handling = handling,
                    )
                    is MonolithResult.Rejected -> {
                        val error = monolith.error
                        // With the MONOLITH_REST shape, the message comes from error.details; with
                        // any other shape it comes from error.message.
                        HealthResult.Rejected(
                            statusCode = monolith.response.statusCode,
                            code = error.code.toString(),
                            message = if (shape == HealthBody.MONOLITH_REST) error.details else error.message,
                        )
                    }

                    is MonolithResult.SessionExpired -> {
                        val error = monolith.error
                        // Without an error object, an expired session is mapped like an answered
                        // response with no body.
                        if (error != null) {
                            HealthResult.Rejected(
                                statusCode = monolith.response.statusCode,
                                code = error.code.toString(),
                                message = if (shape == HealthBody.MONOLITH_REST) error.details else error.message,
                            )
                        } else {
                            answered(
                                response = monolith.response,
                                body = null,
                                handling = handling,
                            )
                        }
                    }
                    is MonolithResult.BlockedByWaf,
                    is MonolithResult.Failed -> null // Берём сетевой исход - идём ниже
                    is MonolithResult.Malformed -> {
                        val response = monolith.response

                        // An empty body becomes a rejection with an empty code and no message
                        // instead of a parsing error.
                        if (response.body.isEmpty()) {
                            HealthResult.Rejected(
                                statusCode = response.statusCode,
                                code = "",
                                message = null,
                            )
                        } else {
                            // The handler's own parsing error is preferred; the fixed text is used
                            // only when handling did not fail.
                            val parsingError = (handling as? NetworkHandling.Failed)?.parsingError
                                ?: "Ответ не оказался конвертом монолита"

                            HealthResult.Undecodable(
                                statusCode = response.statusCode,
                                parsingError = parsingError,
                            )
                        }
                    }
                }

                else -> null
            }
                ?: when (result) {
                    is NetworkResult.BlockedByWaf -> HealthResult.BlockedByWaf(result.response.statusCode)
                    is NetworkResult.Failed -> HealthResult.Failed(result.reason)
                    is NetworkResult.Answered -> {
                        val response = result.response
                        answered(
                            response = response,
                            body = response.body,
                            handling = handling,
                        )
                    }

                    is NetworkResult.Unauthorized -> {
                        val response = result.response
                        answered(
                            response = response,
                            body = response.body,
                            handling = handling,
                        )
                    }
                }

            val metric = when (answer) {
                is HealthResult.Answered -> {
                    val body = answer.body
                    val statusCode = answer.statusCode
                    // Тело ошибки шлюза разбирается только у первой формы тела и только вне 2xx
                    val failure = when (answer.shape.ordinal) {
                        0 -> if (statusCode !in NetworkStatus.SUCCESS_STATUSES) {
                            val json = body?.let {
                                try {
                                    // Invalid JSON and valid JSON that is not an object both leave
                                    // json as null.
                                    Json.parseToJsonElement(it.decodeToString()) as? JsonObject
                                } catch (e: SerializationException) {
                                    null
                                }
                            }
                            val code = (json?.get("code") as? JsonPrimitive)?.contentOrNull
                            val message = (json?.get("message") as? JsonPrimitive)?.contentOrNull
                            // For example, {"code":"42"} gives HealthFailure("42", null). With
                            // neither code nor message present, a body holding a gateway field
                            // falls back to error and errorDescription, and otherwise yields
                            // HealthFailure("", null).
                            if (code == null && message == null &&
                                (json == null || HealthMetrics.GATEWAY_ERROR_FIELDS.none { json.containsKey(it) })
                            ) {
                                HealthMetrics.HealthFailure("", null)
                            } else {
                                HealthMetrics.HealthFailure(
                                    code ?: (json?.get("error") as? JsonPrimitive)?.contentOrNull ?: "",
                                    message ?: (json?.get("errorDescription") as? JsonPrimitive)?.contentOrNull,
                                )
                            }
                        } else {
                            null
                        }
                        1, 2 -> null
                        else -> throw NoWhenBranchMatchedException()
                    }

                    // A failure exists only for a non-success status with the first shape; every
                    // other answered case becomes an "Ok" metric.
                    if (failure != null) {
                        HealthMetrics.serverError(statusCode, failure)
                    } else {
                        // Flags come from the rule registered for this shape and operationId. A
                        // null body, a missing rule or a missing operation yields no flags, and
                        // only flags that are true are kept.
                        val flags = body?.let { rules.byShape[answer.shape]?.get(operationId)?.check(it) }.orEmpty()
                        HealthMetric("Ok", flags.filterValues { it }.mapValues { HealthMetricValue.Flag(it.value) })
                    }
                }

                is HealthResult.Rejected -> HealthMetrics.serverError(
                    answer.statusCode,
                    HealthMetrics.HealthFailure(answer.code, answer.message),
                )

                is HealthResult.Undecodable -> HealthMetric(
                    "Error",
                    mapOf(
                        "kind" to HealthMetricValue.Text("parsing"),
                        "status" to HealthMetricValue.Text(answer.statusCode.toString()),
                        "parsingError" to HealthMetricValue.Text(answer.parsingError.take(512)),
                    ),
                )

                is HealthResult.BlockedByWaf -> HealthMetric(
                    "Error",
                    mapOf(
                        "kind" to HealthMetricValue.Text("waf"),
                        "status" to HealthMetricValue.Text(answer.statusCode.toString()),
                    ),
                )

                is HealthResult.Failed -> HealthMetric(
                    "Exception",
                    mapOf("kind" to HealthMetricValue.Text("network")),
                )
            }

            val requestId = pending
                ?.headers
                ?.entries
                ?.firstOrNull { it.key.equals("x-request-id", ignoreCase = true) }
                ?.value
                ?.firstOrNull()
                ?.takeIf { it.isNotBlank() }

            HealthMetricEvent(
                name = eventName + metric.nameSuffix,
                params = metric.params
                    .plus(requestId?.let { mapOf("traceId" to HealthMetricValue.Text(it)) }.orEmpty())
                    .plus(team?.takeIf { it.isNotBlank() }?.let { mapOf("team" to HealthMetricValue.Text(it)) }.orEmpty()),
            )
        }

        // If the queue refuses the task, the event is dropped and only a diagnostic is recorded.
        if (runtime.pending.trySend(task).isFailure) {
            diagnostics("Очередь health-событий не приняла событие")
        }
    }

    /**
     * A failed handling maps to Undecodable; any other handling maps to Answered with this call's
     * shape. The body is kept only when handling equals NetworkHandling.Handled, so other
     * non-failed handlings give a null body and therefore no flags.
     */
    private fun answered(
        response: NetworkResponse,
        body: ByteArray?,
        handling: NetworkHandling,
    ): HealthResult = when (handling) {
        is NetworkHandling.Failed -> HealthResult.Undecodable(
            statusCode = response.statusCode,
            parsingError = handling.parsingError,
        )
        else -> HealthResult.Answered(
            statusCode = response.statusCode,
            body = body?.takeIf { handling == NetworkHandling.Handled },
            shape = shape,
        )
    }
}
