package com.torletor.platform.cart.deliveryinterval

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.torletor.platform.cart.deliveryinterval.mvi.DeliveryIntervalEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ChipClickAction(
    private val viewModel: DeliveryIntervalViewModel,
    private val data: DeliveryIntervalViewState.Content.Items.ChipViewState,
    private val coordinatesMap: SnapshotStateMap<DeliveryIntervalViewState.Content.Items.ChipViewState, Pair<Float, Float>>,
    private val coroutineScope: CoroutineScope,
    private val lazyListState: LazyListState,
    private val parentWidthDelegate: MutableState<Float>
) : () -> Unit {

    override fun invoke() {
        viewModel.interactor.effect(DeliveryIntervalEffect.DaySelect(data.date))
        val (x, width) = coordinatesMap[data] ?: return
        if (data.data.isSelected) return
        coroutineScope.launch {
            lazyListState.animateScrollBy(x + width / 2 - parentWidthDelegate.value / 2)
        }
    }
}
