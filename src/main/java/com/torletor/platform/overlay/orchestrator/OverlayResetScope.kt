package com.torletor.platform.overlay.orchestrator

enum class OverlayResetScope {
    APP_SESSION,
    USER_CONTEXT,
}
