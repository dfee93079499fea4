package com.torletor.kmp.monolith

public enum class MonolithFaultCode(public val raw: Int) {
    REST_LOGOUT(21),
    JRPC_LOGOUT(3540),
}
