/*
 * Places the wrapped placeable at the origin with zero z-index. The place call does not mirror the
 * position in right-to-left layouts.
 */
package com.lansatec.clubs.zooclub

import androidx.compose.ui.layout.Placeable

internal class PlaceableForwarder(
  private val placeable: Placeable
) : (Placeable.PlacementScope) -> Unit {
  override fun invoke(placementScope: Placeable.PlacementScope) {
    with(placementScope) {
      placeable.place(0, 0, 0f)
    }
  }
}
