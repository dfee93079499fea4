/*
 * A mutable holder for the last loading outline and the size, direction and shape it was built
 * for.
 */
package com.torletor.uikit.extensions

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.LayoutDirection

class LoadingOutlineCache {

    var outline: Outline? = null
    var layoutDirection: LayoutDirection? = null
    var size: Size? = null
    var shape: Shape? = null
}
