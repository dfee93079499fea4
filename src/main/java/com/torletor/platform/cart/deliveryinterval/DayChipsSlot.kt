/*
 * Composable slot for the app bar content. It reads the current view state on each composition and
 * draws the day chips only when the content is Items. For any other content the slot stays empty.
 */
package com.torletor.platform.cart.deliveryinterval

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

internal class DayChipsSlot(
    private val model: DeliveryIntervalViewModel,
    private val scope: CoroutineScope,
    private val state: State<DeliveryIntervalViewState>,
) : @Composable (BoxScope) -> Unit {

    @Composable
    override fun invoke(boxScope: BoxScope) {
        when (val content = state.value.content) {
            is DeliveryIntervalViewState.Content.Items -> {
                DayChipsContent(content, model, scope)
            }

            else -> Unit
        }
    }
}
