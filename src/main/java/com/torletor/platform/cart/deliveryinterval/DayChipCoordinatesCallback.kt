/*
 * Stores each day chip's latest layout coordinates in the shared map under the chip's text, for
 * DayChipClickAction to center it later; chips with equal text replace each other's entry.
 */
package com.torletor.platform.cart.deliveryinterval

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.layout.LayoutCoordinates

internal class DayChipCoordinatesCallback(
    private val coordinatesMap: SnapshotStateMap<String, LayoutCoordinates>,
    private val dateChip: DeliveryIntervalViewState.Content.Items.ChipViewState,
) : (LayoutCoordinates) -> Unit {

    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        coordinatesMap[dateChip.data.text] = layoutCoordinates
    }
}
