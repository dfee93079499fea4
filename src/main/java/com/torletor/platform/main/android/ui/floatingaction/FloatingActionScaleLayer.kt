/*
 * Builds a graphics-layer block scaling both axes equally by the current value of scale.
 */
package com.torletor.platform.main.android.ui.floatingaction

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

private fun instructions(scale: State<Float>): GraphicsLayerScope.() -> Unit = {
    scaleX = scale.value
    scaleY = scale.value
}
