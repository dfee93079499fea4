/*
 * Draws one day chip of a lazy row, chosen by index. Each call builds two remembered objects from
 * the chip's state: a ChipClickAction that becomes the chip's click handler, and a
 * ChipCoordinatesListener that is fed the chip's layout positions through onGloballyPositioned.
 * Both objects get the same coordinatesMap.
 */
package com.torletor.platform.cart.deliveryinterval

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import com.torletor.uikit.components.Chips
import com.torletor.uikit.components.ChipsState
import kotlinx.coroutines.CoroutineScope

/**
 * One instance serves every index, so all its fields are shared by every chip it draws.
 */
internal class DayChipItemContent(
    private val items: List<DeliveryIntervalViewState.Content.Items.ChipViewState>,
    private val viewModel: DeliveryIntervalViewModel,
    private val coroutineScope: CoroutineScope,
    private val lazyListState: LazyListState,
    private val coordinatesMap: SnapshotStateMap<DeliveryIntervalViewState.Content.Items.ChipViewState, Pair<Float, Float>>,
    private val parentWidthDelegate: MutableState<Float>
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(receiver: LazyItemScope, index: Int) {
        // The index must lie within items, or this line throws IndexOutOfBoundsException.
        val chipViewState = items[index]

        // The handler is rebuilt only when viewModel, the chip state, coroutineScope or
        // lazyListState changes; coordinatesMap and parentWidthDelegate are not keys.
        val chipChangeHandler = remember(viewModel, chipViewState, coroutineScope, lazyListState) {
            ChipClickAction(
                viewModel = viewModel,
                data = chipViewState,
                coordinatesMap = coordinatesMap,
                coroutineScope = coroutineScope,
                lazyListState = lazyListState,
                parentWidthDelegate = parentWidthDelegate
            )
        }

        Chips(
            state = ChipsState.Content(chipViewState.data),
            modifier = Modifier
                .testTag("DeliveryDateOrDay")
                .onGloballyPositioned(
                    remember(chipViewState) {
                        // This is keyed only on chipViewState, so it keeps the map it was first
                        // built with.
                        ChipCoordinatesListener(
                            map = coordinatesMap,
                            data = chipViewState
                        )
                    }
                ),
            onClick = chipChangeHandler
        )
    }
}
