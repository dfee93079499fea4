package com.torletor.platform.cms.constructor.core.android.bounds

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntSize

/**
 * Suppresses bounds updates that arrive too often or move less than [minPositionDeltaPx].
 */
internal class CmsBoundsChangeFilter(
    val minIntervalMs: Long = DEFAULT_MIN_INTERVAL_MS,
    val minPositionDeltaPx: Float = DEFAULT_MIN_POSITION_DELTA_PX
) {

    /**
     * Null until the first emit; while no baseline exists, every positioned update passes.
     */
    var lastSize: IntSize? = null

    var lastBounds: Rect? = null

    /**
     * Uptime of the last emit; an interval of 0 never suppresses anything.
     */
    var lastEmitAtMs = 0L

    companion object {

        private const val DEFAULT_MIN_INTERVAL_MS = 50L

        private const val DEFAULT_MIN_POSITION_DELTA_PX = 1f
    }
}
