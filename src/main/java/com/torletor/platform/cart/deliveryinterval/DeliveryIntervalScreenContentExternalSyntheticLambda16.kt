/*
 * Composable holder that calls DrawError with the captured error content and model when invoked
 * with no arguments.
 */
package com.torletor.platform.cart.deliveryinterval

import androidx.compose.runtime.Composable

class DeliveryIntervalScreenContentExternalSyntheticLambda16(
    val error: DeliveryIntervalViewState.Content.Error,
    val model: DeliveryIntervalViewModel
) {
    @Composable
    operator fun invoke() {
        DrawError(error, model)
    }
}
