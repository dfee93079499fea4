package com.torletor.kmp.notifications.common.data

enum class NotificationAuthorization {
    NOT_DETERMINED,
    DENIED,
    AUTHORIZED,
}
