/*
 * Builds an offset lambda that places content vertically at the base offset plus the drag offset,
 * reading both states on each call.
 */
package com.torletor.platform.main.home.content

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

import kotlin.math.roundToInt

/**
 * Density is ignored; 10.4 plus 5.3 gives y = 16 after rounding, and x stays 0.
 */
private fun PullOffsetProviderFun(
    dragOffset: MutableFloatState,
    baseOffset: MutableFloatState
): (Density) -> IntOffset = {
    IntOffset(
        x = 0,
        y = (baseOffset.floatValue + dragOffset.floatValue).roundToInt()
    )
}
