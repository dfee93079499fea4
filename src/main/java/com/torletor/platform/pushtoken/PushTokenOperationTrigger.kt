package com.torletor.platform.pushtoken

enum class PushTokenOperationTrigger {
    STARTUP_RESTORATION,
    WORKER,
    PROVIDER_CALLBACK,
    AUTHORIZATION_CHANGED,
    LOGOUT,
    HARD_REFRESH,
    WEB_VIEW,
}
