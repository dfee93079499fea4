package com.torletor.platform.health

enum class HealthMetricsRequestType {
    GET,
    POST,
    PUT,
    PATCH,
    DELETE,
}
