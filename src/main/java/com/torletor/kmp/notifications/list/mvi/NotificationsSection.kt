package com.torletor.kmp.notifications.list.mvi

enum class NotificationsSection {
    ALL,
    ACTIONS,
    PROMOCODES,
    ORDERS,
}
