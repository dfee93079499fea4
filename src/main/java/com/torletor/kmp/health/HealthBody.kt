package com.torletor.kmp.health

/** Shape of a response body, which selects the body rules that apply. */
enum class HealthBody {
    MONOLITH_REST,
    MONOLITH_JSON_RPC,
    GATEWAY,
}
