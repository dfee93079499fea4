/*
 * Composable holder that calls DeliveryIntervalScreenContent with the captured model whenever it
 * is invoked.
 */
package com.torletor.platform.cart.deliveryinterval

import androidx.compose.runtime.Composable

class DeliveryIntervalScreenContentExternalSyntheticLambda4(
    val model: DeliveryIntervalViewModel
) {
    @Composable
    operator fun invoke() {
        DeliveryIntervalScreenContent(model)
    }
}
