package com.torletor.platform.overlay.orchestrator

enum class OverlayBlocking {
    BLOCKS_LOWER,
}
