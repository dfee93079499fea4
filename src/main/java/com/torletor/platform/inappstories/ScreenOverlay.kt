package com.torletor.platform.inappstories

import com.torletor.platform.overlay.orchestrator.OverlayGateSnapshot

/**
 * Состояние попапа на экране: ключ и снимок гейта оверлея.
 */
data class ScreenOverlay(
    val key: ScreenOverlayKey,
    val gate: OverlayGateSnapshot,
)
