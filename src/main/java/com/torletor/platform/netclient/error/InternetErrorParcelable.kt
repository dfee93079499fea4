package com.torletor.platform.netclient.error

import kotlinx.parcelize.Parcelize

@Parcelize
enum class InternetErrorParcelable : BaseNetworkErrorParcelable {
    CONNECT,
    CONNECTION_ERROR,
    EOF,
    MALFORMED,
    NETWORK_ERROR,
    NUMBER_FORMAT,
    OTHER,
    SERIALIZATION,
    SERVER_NOT_RESPONDING,
    SERVER_TEMPORARY_UNAVAILABLE,
    SERVICE_UNAVAILABLE_ERROR,
    SOCKET,
    SOCKET_TIMEOUT,
    SSL,
    TIMEOUT,
    UNKNOWN_HOST,
    WAF_BAN,
}
