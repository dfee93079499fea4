/*
 * Composable holder that renders one DeliveryIntervalItem from the captured interval, selection
 * flag and id callback each time it is invoked.
 */
package com.torletor.platform.cart.deliveryinterval

import androidx.compose.runtime.Composable

class DeliveryIntervalScreenContentExternalSyntheticLambda2(
    val interval: DeliveryIntervalViewState.Content.Items.DeliveryIntervalData,
    val isSelected: Boolean,
    val onSelect: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        DeliveryIntervalItem(interval, isSelected, onSelect)
    }
}
