/*
 * Layout callback that writes the element's measured width in pixels into a MutableIntState each
 * time it is invoked.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

class RatingStarsLambda4(
    val width: MutableIntState,
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(it: LayoutCoordinates) {
        width.intValue = it.size.width
    }
}
