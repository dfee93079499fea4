package com.torletor.kmp.notifications.list.mvi

enum class NotificationsListErrorKind {
    CONNECTION,
    TIMEOUT,
    HTTP,
    WAF,
    SERIALIZATION,
    UNKNOWN,
}
