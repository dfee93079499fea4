/*
 * Turns a node's layout coordinates into its bounding box relative to the root, clipped by its
 * ancestors by default, and passes the box on.
 */
package com.lansatec.clubs.zooclub

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates

internal class BoundsReporter(
  private val onBoundsChanged: (Rect) -> Unit
) : (LayoutCoordinates) -> Unit {
  override fun invoke(layoutCoordinates: LayoutCoordinates) {
    val bounds = layoutCoordinates.findRootCoordinates()
      .localBoundingBoxOf(layoutCoordinates)
    onBoundsChanged(bounds)
  }
}
