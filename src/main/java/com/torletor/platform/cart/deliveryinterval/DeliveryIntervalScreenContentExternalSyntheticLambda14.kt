/*
 * Composable holder that captures the interval items, done-button state, model and enabled flag.
 * When invoked, it calls DeliveryIntervalsList on the given column scope with all four values in
 * that order.
 */
package com.torletor.platform.cart.deliveryinterval

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

class DeliveryIntervalScreenContentExternalSyntheticLambda14(
    val items: DeliveryIntervalViewState.Content.Items,
    val doneButtonState: DeliveryIntervalViewState.DoneButtonState,
    val model: DeliveryIntervalViewModel,
    val isEnabled: Boolean
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        scope.DeliveryIntervalsList(items, doneButtonState, model, isEnabled)
    }
}
