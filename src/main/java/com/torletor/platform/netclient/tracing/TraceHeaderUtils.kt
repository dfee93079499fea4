package com.torletor.platform.netclient.tracing

import com.torletor.platform.health.createTraceId
import okhttp3.Request
import okhttp3.Response

/**
 * Generates a W3C traceparent header value from a trace-id and a span-id.
 */
internal fun generateTraceParentHeader(): String {
    val traceId = createTraceId()
    val spanId = createTraceId().take(16)
    return "00-$traceId-$spanId-01"
}

/**
 * Resolves the trace-id from the response or request headers.
 */
internal fun Request?.resolveTraceId(response: Response?): String? {
    val request = this
    // Response headers take priority over request headers, and the first value present in this
    // order wins.
    val candidates = listOf(
        response?.headers?.get("traceparent"),
        response?.headers?.get("x-request-id"),
        response?.headers?.get("trace_id"),
        request?.headers?.get("traceparent"),
        request?.headers?.get("x-request-id")
    ).filterNotNull()

    val rawTrace = candidates.firstOrNull() ?: return null
    return if (rawTrace.startsWith("00-")) {
        val tokens = rawTrace.split("-", limit = 6)
        // In "00-<trace>-<span>-<flags>" the second token is the trace-id. If it is not 32
        // characters long, the whole header value is returned unchanged.
        if (tokens.size >= 4 && tokens[1].length == 32) tokens[1] else rawTrace
    } else {
        rawTrace
    }
}
