package com.lorsatro.domains.common

enum class NetworkTransport {
    WIFI,
    CELLULAR,
    ETHERNET,
    VPN,
    NONE,
    UNKNOWN;

    override fun toString(): String = name.lowercase()
}
