/*
 * Identifies a tracked span by attributes, name and category; the short constructor supplies no
 * attributes.
 */
package com.torletor.platform.analytics.openTelemetry

data class SpanLogData(
    val attributes: Map<String, String>,
    val span: String,
    val category: String
) {
    constructor(span: String, category: String) : this(
        attributes = emptyMap(),
        span = span,
        category = category
    )
}
