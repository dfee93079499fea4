/*
 * Places the measured child at the start edge, shifted down by `yOffset`. Because `placeRelative`
 * is used, x 0 becomes the right edge in right-to-left layouts.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.ui.layout.Placeable

internal class RateOrderPlaceRelative(
    private val placeable: Placeable,
    private val yOffset: Int
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            placeable.placeRelative(0, yOffset)
        }
    }
}
