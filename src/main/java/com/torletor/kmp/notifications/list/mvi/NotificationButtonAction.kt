package com.torletor.kmp.notifications.list.mvi

enum class NotificationButtonAction {
    REDIRECT,
    COPY,
}
