package com.torletor.platform.toggle.values

enum class AskPushPermissionType {
    DISABLED,
    POPUP_CAT,
    ONBOARDING,
}
