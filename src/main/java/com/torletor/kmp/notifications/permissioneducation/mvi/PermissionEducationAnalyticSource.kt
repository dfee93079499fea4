package com.torletor.kmp.notifications.permissioneducation.mvi

enum class PermissionEducationAnalyticSource {
    NOTIFICATIONS,
    SETTINGS,
    AFTER_ORDER,
    GOALS,
}
