/*
 * Size-change callback that writes the reported height in pixels, converted to a float, into a
 * shared float state.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.unit.IntSize

class IntSizeHeightLambda(private val lixieItemHeight: MutableFloatState) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        lixieItemHeight.floatValue = size.height.toFloat()
    }
}
