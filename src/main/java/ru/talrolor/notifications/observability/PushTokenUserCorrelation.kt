package ru.talrolor.notifications.observability

/** Correlation fields shared across push-token Sentry safe projections. */
data class PushTokenUserCorrelation(
    val userCardNumber: String?,
    val userLogin: String?,
    val deviceId: String?,
)
