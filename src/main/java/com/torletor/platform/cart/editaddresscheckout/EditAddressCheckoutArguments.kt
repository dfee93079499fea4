package com.torletor.platform.cart.editaddresscheckout

import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.cart.entity.order.LeaveOrderAtDoorDisabledReason
import com.torletor.platform.orderstatus.OrderStatusArguments

data class EditAddressCheckoutArguments(
    val selectedAddress: UserAddress,
    val source: Source,
    val requestCode: String?,
    val orderId: String?,
    val canAcceptEarlyEnabled: Boolean,
    val fromDelivery: OrderStatusArguments.FromDelivery?,
    val dontCallTheDoorEditable: Boolean,
    val dontCallTheDoor: Boolean,
    val leaveOrderAtDoor: Boolean,
    val leaveOrderAtDoorDisabledReason: LeaveOrderAtDoorDisabledReason
) {

    enum class Source {
        CART_FINISH,
        CHECKOUT,
        ORDER_DETAILS,
        ORDER_HISTORY,
        ORDER_STATUS
    }
}
