/*
 * Records where the grid content sits in the window. Both values stay null until update runs.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.grid

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow

/**
 * Layout-coords контента сетки в окне.
 */
class VerticalGoodsGridBounds {
    val contentTopInWindow: MutableState<Float?> = mutableStateOf(null)
    /**
     * The pair holds the top and bottom edges. For a top of 100 and a height of 400, it holds
     * (100, 500).
     */
    val contentBounds: MutableState<Pair<Float, Float>?> = mutableStateOf(null)

    /**
     * Writes both states from the same coordinates, so they always agree.
     */
    fun update(coordinates: LayoutCoordinates) {
        val top = coordinates.positionInWindow().y
        contentTopInWindow.value = top
        contentBounds.value = top to top + coordinates.size.height
    }
}
