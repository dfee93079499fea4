package com.torletor.kmp.notifications.list.repository

enum class NotificationsCopyOutcome {
    COMPLETED,
    FAILED,
}
