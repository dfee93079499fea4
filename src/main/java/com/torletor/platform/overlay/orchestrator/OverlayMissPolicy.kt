package com.torletor.platform.overlay.orchestrator

enum class OverlayMissPolicy {
    WAIT_FOR_SCREEN,
    CANCEL,
}
