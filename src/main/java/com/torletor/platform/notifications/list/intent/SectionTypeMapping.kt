package com.torletor.platform.notifications.list.intent

import com.torletor.kmp.notifications.list.mvi.NotificationsSection
import com.torletor.platform.notifications.SectionType

internal fun SectionType.toKmp(): NotificationsSection = when (this) {
    SectionType.ALL -> NotificationsSection.ALL
    SectionType.ACTIONS, SectionType.PROMOTION -> NotificationsSection.ACTIONS
    SectionType.PROMOCODES -> NotificationsSection.PROMOCODES
    SectionType.ORDERS -> NotificationsSection.ORDERS
}
