/*
 * Pairs a response body with its HTTP code and a timestamp in milliseconds.
 */
package com.torletor.platform.mockinterceptor

data class CachedResponse(
    val body: String,
    val httpCode: Int,
    val timestampMs: Long,
)
