package com.torletor.platform.health

enum class ApiErrorKind {
    server,
    network,
    parsing,
    waf,
    runtime,
    app,
    unknown
}
