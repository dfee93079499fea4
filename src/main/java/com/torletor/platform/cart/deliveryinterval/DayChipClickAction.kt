/*
 * Click handler for one day chip. Every click reports the chip's date as a day selection. The chip
 * row then scrolls to center the chip, but only when the chip was not already selected and its
 * layout coordinates are in the map that DayChipCoordinatesCallback fills, keyed by chip text.
 */
package com.torletor.platform.cart.deliveryinterval

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.layout.LayoutCoordinates
import com.lansatec.core.ui.scrolls.horizontalScrollToCenter
import com.torletor.platform.cart.deliveryinterval.mvi.DeliveryIntervalEffect
import kotlinx.coroutines.CoroutineScope

internal class DayChipClickAction(
    private val viewModel: DeliveryIntervalViewModel,
    private val dateChip: DeliveryIntervalViewState.Content.Items.ChipViewState,
    private val coordinatesMap: SnapshotStateMap<String, LayoutCoordinates>,
    private val coroutineScope: CoroutineScope,
    private val lazyListState: LazyListState,
    private val parentWidthDelegate: MutableState<Int>,
) : () -> Unit {

    override fun invoke() {
        viewModel.interactor.effect(DeliveryIntervalEffect.DaySelect(dateChip.date))
        val isSelected = dateChip.data.isSelected
        val coordinates = coordinatesMap[dateChip.data.text]

        // A selected chip needs no scroll. A chip with no coordinates recorded yet cannot be
        // centered, so here the click only selects the day.
        if (isSelected || coordinates == null) {
            return
        }

        horizontalScrollToCenter(
            coordinates,
            parentWidthDelegate.value,
            coroutineScope,
            lazyListState
        )
    }
}
