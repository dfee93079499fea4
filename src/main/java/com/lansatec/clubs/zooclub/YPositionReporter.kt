/*
 * Reports the node's top edge as a y value in root coordinates. For example, a node 300 px below
 * the root's top gives 300f.
 */
package com.lansatec.clubs.zooclub

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

internal class YPositionReporter(
  private val onYChanged: (Float) -> Unit
) : (LayoutCoordinates) -> Unit {
  override fun invoke(layoutCoordinates: LayoutCoordinates) {
    val y = layoutCoordinates.localToRoot(Offset.Zero).y
    onYChanged(y)
  }
}
