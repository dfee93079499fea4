package com.torletor.kmp.notifications.list.mvi

enum class NotificationsEntrySource {
    DEFAULT,
    APP,
    PROFILE
}
