package com.torletor.platform.cart.deliveryinterval

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent

internal class ChipCoordinatesListener(
    private val map: SnapshotStateMap<DeliveryIntervalViewState.Content.Items.ChipViewState, Pair<Float, Float>>,
    private val data: DeliveryIntervalViewState.Content.Items.ChipViewState
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        map[data] = coordinates.positionInParent().x to coordinates.size.width.toFloat()
    }
}
