/*
 * Renders the address row from the address fields in items and the pickup and offline-purchase
 * flags of the whole view state. A click sends the delivery-address navigation effect and a long
 * click sends the find-pickup-location one.
 */
package com.torletor.platform.orderdetails.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.torletor.platform.cart.android.common.content.editoder.DrawAddress
import com.torletor.platform.orderdetails.OrderDetailsViewState
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect

internal class AddressBlock(
    private val items: OrderDetailsViewState.Content.Items,
    private val state: OrderDetailsViewState,
    private val onEvent: (OrderDetailsEffect) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Each action is remembered with onEvent as the key. Both handlers therefore stay the same
        // objects between recompositions while the callback is unchanged.
        DrawAddress(
            addressDescription = items.addressDescription,
            isEditOrderFieldsEnabled = items.isEditOrderFieldsEnabled,
            isPickup = state.isPickup,
            isOfflinePurchase = state.isOfflinePurchase,
            onClickAction = remember(onEvent) { DeliveryAddressOrBannerStartedAction(onEvent) },
            onLongClickAction = remember(onEvent) { OpenFindPickupOrBannerFinishedAction(onEvent) },
            isCanEditAddress = items.isCanEditAddress
        )
    }
}
