/*
 * Holds one analytics event: its key and a mutable parameter map.
 */
package com.torletor.platform.analytics

internal data class AnalyticEvent(
    val key: String,
    val params: HashMap<String, Any?>
)
