package com.torletor.kmp.network

class NetworkDispatchScope(
    val transport: Transport,
    val operation: String?,
    val headers: Map<String, String>,
    val outerHeaders: Map<String, String> = emptyMap(),
) {
    constructor(operation: String?, headers: Map<String, String>) : this(Transport.GATEWAY, operation, headers)

    enum class Transport {
        GATEWAY,
        MONOLITH_REST,
        MONOLITH_JSON_RPC,
    }
}
