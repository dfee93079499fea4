/*
 * Draws one delivery interval row of a lazy list, chosen by index. It passes the row's data, a
 * pickup flag shared by every row and a select action bound to the view model.
 */
package com.torletor.platform.cart.deliveryinterval

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class DeliveryIntervalItemContent(
    private val items: List<DeliveryIntervalViewState.Content.Items.DeliveryIntervalData>,
    private val isPickup: Boolean,
    private val viewModel: DeliveryIntervalViewModel
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val deliveryIntervalData = items[index]

        // This is keyed only on viewModel, so recompositions reuse one action instance.
        val deliveryIntervalSelectAction = remember(viewModel) { DeliveryIntervalSelectAction(viewModel) }

        DeliveryIntervalItem(
            interval = deliveryIntervalData,
            isPickup = isPickup,
            onIntervalSelect = deliveryIntervalSelectAction
        )
    }
}
