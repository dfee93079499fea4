/*
 * Passes each LayoutCoordinates it receives straight to the captured onPositioned callback,
 * unfiltered and unchanged.
 */
package com.torletor.platform.startpage.startpage.ui.topsection

import androidx.compose.ui.layout.LayoutCoordinates

private class LayoutCoordinatesLambda(val onPositioned: Function1<LayoutCoordinates, Unit>) : Function1<LayoutCoordinates, Unit> {
  override operator fun invoke(coordinates: LayoutCoordinates) {
    onPositioned(coordinates)
}
}
