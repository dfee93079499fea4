/*
 * Composable holder that, when invoked with no arguments, calls DayChipsContent with the captured
 * items, model and coroutine scope.
 */
package com.torletor.platform.cart.deliveryinterval

import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope

class DeliveryIntervalScreenContentExternalSyntheticLambda19(
    val items: DeliveryIntervalViewState.Content.Items,
    val model: DeliveryIntervalViewModel,
    val coroutineScope: CoroutineScope
) {
    @Composable
    operator fun invoke() {
        DayChipsContent(items, model, coroutineScope)
    }
}
