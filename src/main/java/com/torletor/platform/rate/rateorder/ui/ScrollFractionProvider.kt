/*
 * Gives scroll progress as a fraction from 0 to 1, read lazily from two shared float states.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.runtime.MutableFloatState
import kotlin.ranges.coerceIn

private class ScrollFractionProvider(
    private val totalHeight: MutableFloatState,
    private val scrollOffset: MutableFloatState
) : () -> Float {
    override fun invoke(): Float {
        val totalHeightValue = totalHeight.floatValue
        // A zero or negative total height returns 0 instead of dividing by it.
        return if (totalHeightValue > 0f) {
            (-scrollOffset.floatValue / totalHeightValue).coerceIn(0f, 1f)
        } else {
            0f
        }
    }
}
