package com.torletor.kmp.network

import com.torletor.kmp.gateway.HttpMethod

/**
 * The request an engine executes for one send attempt: [method], [url], [headers] and the
 * pre-serialized [body] (`null` - no body).
 */
class EngineRequest
    /**
     * The body array is stored as passed, without copying, so later writes to it show here.
     */
    @Suppress("ArrayInDataClass")
    constructor(
        val method: HttpMethod,
        val url: String,
        val headers: Map<String, String>,
        val body: ByteArray?,
    )
