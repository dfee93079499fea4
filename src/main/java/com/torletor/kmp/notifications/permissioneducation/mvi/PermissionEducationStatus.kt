package com.torletor.kmp.notifications.permissioneducation.mvi

enum class PermissionEducationStatus {
    ENABLED,
    DISABLED,
}
