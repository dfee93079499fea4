/*
 * Recomputes a shared offset whenever the measured size changes.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.unit.IntSize

private class OffsetUpdater(
    private val offset: MutableFloatState,
    private val scrollOffset: MutableFloatState,
    private val spacerPx: Float
) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        // Example: height 600, scrollOffset 100, spacerPx 40 gives 460; a scrollOffset of 700
        // would give -140, which is floored to 0.
        offset.floatValue = (size.height - scrollOffset.floatValue - spacerPx).coerceAtLeast(0f)
    }
}
