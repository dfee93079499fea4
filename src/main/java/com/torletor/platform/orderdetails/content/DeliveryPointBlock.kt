package com.torletor.platform.orderdetails.content

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.platform.orderdetails.OrderDetailsViewState
import com.torletor.platform.orderhistory.common.content.FindPickupLocationButton

internal class DeliveryPointBlock(
    private val items: OrderDetailsViewState.Content.Items,
    private val state: OrderDetailsViewState,
    private val onPickupEvent: (OrderDetailsPickupEffect) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        if (state.isPickup && !state.isOfflinePurchase) {
            FindPickupLocationButton(
                modifier = Modifier.padding(start = 56.dp, bottom = 12.dp),
                onClick = { onPickupEvent(OrderDetailsPickupEffect.FindPickupLocation) }
            )
        }
    }
}
