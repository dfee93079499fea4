package com.torletor.platform.notifications.analytics.additional

enum class NotificationsSource {
    DEFAULT,
    PROFILE,
    PROMO_VIEW,
    MAIN_PAGE,
    START_PAGE,
}
