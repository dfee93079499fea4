package com.torletor.platform.orderstatus.redesign.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.redesign.viewstate.OrderStatusRedesignViewState

internal class OrderStatusScreenRedesignLambda14(
    private val state: OrderStatusRedesignViewState,
    private val onEffect: (OrderStatusEffect) -> Unit,
    private val onFirstClick: () -> Unit,
    private val onSecondClick: () -> Unit,
    private val modifier: Modifier,
) {
    @Composable
    operator fun invoke() {
        // The two click callbacks share one type and are passed positionally, so their order must
        // match PickupTestBContentRedesign's parameters.
        PickupTestBContentRedesign(state, onEffect, onFirstClick, onSecondClick, modifier)
    }
}
