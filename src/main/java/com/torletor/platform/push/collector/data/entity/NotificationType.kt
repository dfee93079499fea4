package com.torletor.platform.push.collector.data.entity

enum class NotificationType {
    opened,
    received,
    unsent,
}
