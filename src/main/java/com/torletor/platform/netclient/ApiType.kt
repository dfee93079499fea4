package com.torletor.platform.netclient

enum class ApiType {
    REST,
    JRPC,
}
