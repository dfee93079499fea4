/*
 * Layout callback that copies the node's measured pixel size into shared mutable state, so
 * composables reading that state see each new size.
 */
package com.torletor.platform.catalog.categories

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

class SizeChangedLambda(val sizeState: MutableState<IntSize>) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(p1: LayoutCoordinates) {
        sizeState.value = p1.size
    }
}
