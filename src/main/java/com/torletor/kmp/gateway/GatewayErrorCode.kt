package com.torletor.kmp.gateway

enum class GatewayErrorCode(val raw: String) {
    PERMISSION_DENIED("PERMISSION_DENIED"),
}
