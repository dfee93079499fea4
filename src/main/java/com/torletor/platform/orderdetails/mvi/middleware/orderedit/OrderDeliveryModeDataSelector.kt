package com.torletor.platform.orderdetails.mvi.middleware.orderedit

import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.orderdetails.mvi.OrderDetailsState

internal class OrderDeliveryModeDataSelector : (OrderDetailsState) -> DeliveryModeData {
    override fun invoke(state: OrderDetailsState): DeliveryModeData {
        val order = state.order
        return DeliveryModeData(
            type = OrderDeliveryTypeSelector().invoke(state) ?: DeliveryType.delivery,
            storeId = order?.deliveryStoreId,
            addressId = order?.deliveryAddressId?.toLongOrNull()
        )
    }
}
