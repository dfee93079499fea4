/*
 * Two helpers. One turns a query item into an encoded name=value pair. The other builds
 * delivery-mode data from the order last selected in the order history state.
 */
package com.torletor.kmp.gateway

import com.torletor.kmp.network.encodeQueryComponent
import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.mapper.byName
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState

/** Encodes a query item as `name=value`. */
internal fun gatewayUrlEncodeItem(it: GatewayQuery.Item): String =
    "${encodeQueryComponent(it.name)}=${encodeQueryComponent(it.value)}"

/** The delivery mode the order carries, resolved from the last selected order. */
internal fun ordersHistoryDeliveryModeData(snapshot: OrdersHistoryState): DeliveryModeData {
    // A missing id becomes an empty string, so the lookup below still runs but is compared against
    // that empty value.
    val lastSelectedOrderId = snapshot.lastSelectedOrderId ?: ""
    // The first item whose order id matches is used. If nothing matches, order stays null.
    val order = snapshot.listState.ordersItemsState.items
        .firstOrNull { it.order.id == lastSelectedOrderId }
        ?.order
    // With no matched order, type defaults to delivery and both ids are null. An address id that
    // does not parse as a Long also becomes null, so "12a" gives null while "42" gives 42.
    return DeliveryModeData(
        type = order?.deliveryType?.let { DeliveryType.byName(it) } ?: DeliveryType.delivery,
        storeId = order?.deliveryStoreId,
        addressId = order?.deliveryAddressId?.toLongOrNull(),
    )
}
