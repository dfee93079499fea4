package com.torletor.kmp.health

enum class HealthBody {
    MONOLITH_REST,
    MONOLITH_JSON_RPC,
    GATEWAY,
}
