package com.torletor.platform.cart.order.cancel.mvi

import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.entity.cart.OrderStateCode

data class OrderCancelState(
    val orderStateCode: OrderStateCode?,
    val cancellationReasonList: List<Order.CancellationReason>,
    val selectedReasonId: Int?,
    val comment: Comment,
    val isOrderCanceling: Boolean,
    val bottomSheetDataState: BottomSheetDataState,
    val isBottomSheetShown: Boolean,
    val isAlertShown: Boolean,
    val orderDeliveryData: OrderDeliveryData,
    val supportsOrderEditing: Boolean,
    val expReasonForCancellationEnabled: Boolean,
    val supportsOrderCancellationReasonExp: Boolean,
    val orderEditingSource: OrderCancelEffect.OrderCancelEditSource?,
) {

    val selectedReason: Order.CancellationReason?
        get() = cancellationReasonList.find { it.id == selectedReasonId }

    data class Comment(
        val text: String,
        val forceChangeCounter: Int,
    )

    enum class BottomSheetDataState {
        FORGOT_TO_ADD,
        WRITE_COMMENT,
        START_ORDER_EDITING,
        ORDER_COLLECTING
    }

    data class OrderDeliveryData(
        val deliveryType: String,
        val deliveryStoreId: Int?,
        val deliveryAddressId: Long?,
        val zoneType: String?,
    )
}
