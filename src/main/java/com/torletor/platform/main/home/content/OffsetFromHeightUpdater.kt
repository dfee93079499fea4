/*
 * Makes a size callback that sets an offset to the reported height minus a drag offset.
 */
package com.torletor.platform.main.home.content

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.unit.IntSize

/**
 * The drag offset is captured once when the callback is built, so a height of 300 with an offset
 * of 50 stores 250.
 */
private fun OffsetFromHeightUpdaterFun(
    offsetState: MutableFloatState,
    hiddenDragOffset: Float
): (IntSize) -> Unit = { size -> offsetState.floatValue = size.height.toFloat() - hiddenDragOffset }
