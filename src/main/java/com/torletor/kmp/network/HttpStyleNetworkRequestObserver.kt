/*
 * Turns the observer callbacks into an HTTP-style log for one attempt at a time. onSend stores the
 * URL and a monotonic start mark and opens the attempt. onFinished closes the attempt and reports
 * status, headers, body and elapsed time against that stored URL. The three mutable fields are
 * shared by both callbacks, so a second onSend before onFinished overwrites them, and only one
 * response block follows.
 */
package com.torletor.kmp.network

import kotlin.time.TimeSource

/**
 * Ready-made [NetworkRequestObserver] that prints one request/response exchange **HTTP-style** to a
 * [log] sink:
 *
 * ```
 * --> GET https://api.shop.example/catalog/categories
 * X-Retry-Count: 0
 * --> END GET
 * <-- 500 https://api.shop.example/catalog/categories (10018ms)
 * Content-Type: text/html
 * <!DOCTYPE html>…
 * <-- END HTTP
 * ```
 *
 * The response body is printed only for textual content types (JSON/text/XML/form) and is noted
 * by size otherwise.
 *
 * It opens the `-->` block at [onSend] and prints the matching `<--` block at [onFinished];
 * [onHandled] is ignored.
 */
class HttpStyleNetworkRequestObserver(
    private val method: String,
    private val log: (String) -> Unit,
) : NetworkRequestObserver {
    private var requestUrl = ""
    private var startedAt: TimeSource.Monotonic.ValueTimeMark? = null
    /**
     * Set by onSend and cleared by onFinished, so a repeated onFinished prints nothing.
     */
    private var attemptOpen = false

    override fun onSend(
        url: String,
        headers: Map<String, String>,
        body: RedactedBody?,
    ) {
        requestUrl = url
        startedAt = TimeSource.Monotonic.markNow()
        attemptOpen = true
        log("--> $method $url")
        for ((name, value) in headers) log("$name: $value")
        val bodyText =
            body?.let {
                // An empty body yields null and no body line; any exception while reading or
                // decoding prints the placeholder.
                runCatching { it.content.takeIf { bytes -> bytes.isNotEmpty() }?.decodeToString() }
                    .getOrElse { "(body not read)" }
            }
        if (bodyText != null) {
            log(bodyText)
            // The size counts the UTF-8 bytes of the printed text, so an unread body reports 15,
            // the placeholder's length.
            log("--> END $method (${bodyText.encodeToByteArray().size}-byte body)")
        } else {
            log("--> END $method")
        }
    }

    override fun onHandled(handling: NetworkHandling) {
    }

    override fun onFinished(result: NetworkResult) {
        if (!attemptOpen) return
        attemptOpen = false
        // Falls back to 0 when no start mark exists.
        val durationMs = startedAt?.elapsedNow()?.inWholeMilliseconds ?: 0L
        when (result) {
            is NetworkResult.Answered -> logResponse(result.response, durationMs)
            is NetworkResult.Unauthorized -> logResponse(result.response, durationMs)
            is NetworkResult.BlockedByWaf -> logResponse(result.response, durationMs)
            is NetworkResult.Failed -> {
                // Prefers the cause's class name, then its toString, and uses the reason's name
                // only when there is no cause.
                val cause =
                    result.cause?.let { it::class.simpleName ?: it.toString() }
                        ?: result.reason.name
                log("<-- HTTP FAILED $requestUrl (${durationMs}ms)")
                log(cause)
                log("<-- END HTTP")
            }
        }
    }

    private fun logResponse(
        response: NetworkResponse,
        durationMs: Long,
    ) {
        log("<-- ${response.statusCode} $requestUrl (${durationMs}ms)")
        // Multi-valued headers print one line per value.
        response.headers.forEach { (name, values) -> values.forEach { log("$name: $it") } }
        val body = response.body
        val content = response.header("Content-Type")
        val bodyText =
            when {
                body.isEmpty() -> null
                // Matching is case-insensitive, and a missing or blank type counts as text; a
                // 2048-byte image/png body prints as a one-line size note instead.
                content.isNullOrBlank() ||
                    content.contains("json", true) ||
                    content.contains("text", true) ||
                    content.contains("xml", true) ||
                    content.contains("form", true) -> body.decodeToString()
                else -> "(${body.size}-byte binary body omitted)"
            }
        bodyText?.let { log(it) }
        log("<-- END HTTP")
    }
}
