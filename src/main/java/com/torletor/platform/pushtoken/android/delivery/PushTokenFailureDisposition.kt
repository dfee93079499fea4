package com.torletor.platform.pushtoken.android.delivery

internal enum class PushTokenFailureDisposition {
    RETRYABLE,
    WAITING_AUTH,
    TERMINAL,
}
