package com.torletor.platform.cms.constructor.widgets.goods.android.grid

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Layout-coords контента сетки в окне.
 */
internal class VerticalGoodsGridBounds {
    /**
     * Both start null until a layout writes them.
     */
    val contentTopInWindow: MutableState<Float?> = mutableStateOf(null)
    val contentBounds: MutableState<Pair<Float, Float>?> = mutableStateOf(null)
}
