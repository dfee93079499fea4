package com.torletor.kmp.health

object HealthMetrics {

    /** Failure parsed from the server body. */
    class HealthFailure(val code: String, val message: String?)

    /** Field names of a gateway error body. */
    val GATEWAY_ERROR_FIELDS = listOf("error", "errorDescription", "nextTryAllowedAt", "errors")

    /**
     * Server-classified error detail: `{kind:server, status, code, [name]}` with suffix
     * Exception (<500) / Error (>=500).
     */
    fun serverError(status: Int, failure: HealthFailure): HealthMetric =
        HealthMetric(
            nameSuffix = if (status >= 500) "Error" else "Exception",
            params = buildMap {
                put("kind", HealthMetricValue.Text("server"))
                /**
                 * Sent as decimal text, e.g. 503 becomes "503".
                 */
                put("status", HealthMetricValue.Text(status.toString()))
                put("code", HealthMetricValue.Text(failure.code))
                /**
                 * Omitted when the message is null; otherwise cut to 512 characters, so a
                 * 600-character message keeps its first 512.
                 */
                failure.message?.let { put("name", HealthMetricValue.Text(it.take(512))) }
            },
        )
}
