/*
 * Maps the state's stored delivery data into the DeliveryModeData used by the delivery mode
 * middleware.
 */
package com.torletor.platform.cart.order.cancel.mvi.middleware

import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.mapper.byName
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelState

internal class DeliveryModeDataLambda : (OrderCancelState) -> DeliveryModeData {
    override fun invoke(state: OrderCancelState) = state.orderDeliveryData.let {
        // If byName yields null for the stored type name, DeliveryType.delivery is used.
        DeliveryModeData(
            DeliveryType.byName(it.deliveryType) ?: DeliveryType.delivery,
            it.deliveryStoreId,
            it.deliveryAddressId
        )
    }
}
