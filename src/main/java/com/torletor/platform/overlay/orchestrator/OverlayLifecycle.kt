package com.torletor.platform.overlay.orchestrator

enum class OverlayLifecycle {
    PENDING,
    READY,
    ACTIVE,
    DONE,
    SKIPPED,
}
