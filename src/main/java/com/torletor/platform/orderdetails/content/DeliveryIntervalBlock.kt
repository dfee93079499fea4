/*
 * Renders the delivery-interval row. Its title and subtitle come from items.deliveryIntervalsData
 * and its pickup and offline flags from the view state. Clicks go through DeliveryIntervalsAction.
 */
package com.torletor.platform.orderdetails.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.torletor.platform.cart.android.common.content.editoder.DrawDeliveryInterval
import com.torletor.platform.orderdetails.OrderDetailsViewState
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect

internal class DeliveryIntervalBlock(
    private val items: OrderDetailsViewState.Content.Items,
    private val state: OrderDetailsViewState,
    private val onEvent: (OrderDetailsEffect) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val deliveryIntervalsData = items.deliveryIntervalsData

        DrawDeliveryInterval(
            title = deliveryIntervalsData.title,
            isEditEnabled = items.isEditOrderFieldsEnabled && deliveryIntervalsData.isEditable,
            isPickup = state.isPickup,
            isOfflinePurchase = state.isOfflinePurchase,
            subtitle = deliveryIntervalsData.blockTitle.takeIf { it.isNotEmpty() },
            onClickAction = remember(onEvent) { DeliveryIntervalsAction(onEvent) }
        )
    }
}
