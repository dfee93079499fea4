package com.torletor.platform.orderdetails.content

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

import com.torletor.platform.orderdetails.OrderDetailsViewState
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect

/**
 * Keeps two separate effect callbacks. Items takes them by position: onEffect second and
 * onListEffect last. Swapping them swaps which one each part receives.
 */
internal class ItemsContent(
    private val items: OrderDetailsViewState.Content.Items,
    private val onEffect: (OrderDetailsEffect) -> Unit,
    private val listState: LazyListState,
    private val state: OrderDetailsViewState,
    private val onListEffect: (OrderDetailsEffect) -> Unit
) {
    @Composable
    operator fun invoke() = Items(items, onEffect, listState, state, onListEffect)
}
