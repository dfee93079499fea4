/*
 * Builds the lazy-list rows for the date chips. It adds one DateChipItem per entry in
 * items.dateChips, so an empty list adds no rows. Every row receives the same model, coroutine
 * scope, list state, snapshot map and integer state. As a result, all chips work against that one
 * shared set of objects rather than holding their own copies.
 */
package com.torletor.platform.cart.deliveryinterval

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.coroutines.CoroutineScope

class DeliveryIntervalScreenContentExternalSyntheticLambda18(
    val items: DeliveryIntervalViewState.Content.Items,
    val model: DeliveryIntervalViewModel,
    val scope: CoroutineScope,
    val listState: LazyListState,
    val map: SnapshotStateMap<*, *>,
    val state: MutableState<Int>
) : Function1<LazyListScope, Unit> {
    override fun invoke(listScope: LazyListScope) {
        val dateChips = items.dateChips
        listScope.items(dateChips) { chip ->
            DateChipItem(chip, model, scope, listState, map, state)
        }
    }
}
