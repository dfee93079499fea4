/*
 * Builds one Reason row per cancellation reason, keeping list order, in an ArrayList presized to
 * the list length. A row is selected when its id matches selectedReasonId. When the
 * cancellation-reason experiment is on, the subtitle action comes from the reason's category.
 * Otherwise every row has no subtitle.
 */
package com.torletor.platform.cart.order.cancel.mapper

import com.torletor.platform.cart.order.cancel.OrderCancelViewState
import com.torletor.platform.cart.order.cancel.mapper.CancellationReasonCategory.FORGOT_TO_ADD_SOMETHING
import com.torletor.platform.cart.order.cancel.mapper.CancellationReasonCategory.OTHER
import com.torletor.platform.cart.order.cancel.mapper.CancellationReasonCategory.UNSUITABLE_DELIVERY_TIME
import com.torletor.platform.cart.order.cancel.mapper.CancellationReasonCategory.UNSUITABLE_PICKUP_TIME
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelState
import com.torletor.platform.cart.order.cancel.mvi.isCancellationReasonExpEnabled

internal class OrderCancelReasonsViewStateMapper : Function1<OrderCancelState, ArrayList<OrderCancelViewState.Reason>> {

    override fun invoke(state: OrderCancelState): ArrayList<OrderCancelViewState.Reason> {
        return state.cancellationReasonList.mapTo(ArrayList(state.cancellationReasonList.size)) { reason ->
            OrderCancelViewState.Reason(
                id = reason.id,
                title = reason.description,
                isSelected = state.selectedReasonId != null && reason.id == state.selectedReasonId,
                isCustomReason = reason.isDefault,
                subtitleAction = if (state.isCancellationReasonExpEnabled) {
                    // The category is never null, so these branches cover every case without an
                    // else.
                    when (reason.toCancellationReasonCategory(state.orderDeliveryData.deliveryType)) {
                        UNSUITABLE_PICKUP_TIME,
                        UNSUITABLE_DELIVERY_TIME -> OrderCancelViewState.ReasonSubtitleAction.SELECT_ANOTHER_TIME
                        FORGOT_TO_ADD_SOMETHING -> OrderCancelViewState.ReasonSubtitleAction.ADD_GOODS_TO_ORDER
                        // OTHER, including the default custom reason, gets no subtitle action.
                        OTHER -> null
                    }
                } else {
                    null
                }
            )
        }
    }
}
