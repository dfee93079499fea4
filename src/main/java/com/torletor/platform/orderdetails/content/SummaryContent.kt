/*
 * Holds the items, the view state and the effect callback, and passes all three in that order to
 * Summary when invoked in composition. No lazy item scope is required.
 */
package com.torletor.platform.orderdetails.content

import androidx.compose.runtime.Composable

import com.torletor.platform.orderdetails.OrderDetailsViewState
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect

internal class SummaryContent(
    private val items: OrderDetailsViewState.Content.Items,
    private val state: OrderDetailsViewState,
    private val onEffect: (OrderDetailsEffect) -> Unit
) {
    @Composable
    operator fun invoke() = Summary(items, state, onEffect)
}
