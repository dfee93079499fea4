package com.lorsatro.domains.common

enum class FailureKind {
    NETWORK_UNREACHABLE,
    NETWORK_TIMEOUT,
    NETWORK_DEGRADED,
    PARSING,
    PERMISSION,
    SERVER,
    WAF,
    UNKNOWN;

    override fun toString(): String = name.lowercase()
}
