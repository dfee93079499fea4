package com.torletor.platform.overlay.orchestrator

enum class OverlayReadiness {
    PENDING,
    READY,
    FAILED,
}
