/*
 * Describes one dispatched event: the provider, the event name and its parameters.
 */
package com.torletor.platform.analytics

data class AnalyticsDispatchResult(
    val providerName: String,
    val event: String,
    val params: Map<String, Any?>
)
