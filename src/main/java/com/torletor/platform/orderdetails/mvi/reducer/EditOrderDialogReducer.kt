package com.torletor.platform.orderdetails.mvi.reducer

import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsState

internal object EditOrderDialogReducer : (OrderDetailsEffect.EditOrderDialog, OrderDetailsState) -> OrderDetailsState {

    override fun invoke(
        event: OrderDetailsEffect.EditOrderDialog,
        state: OrderDetailsState,
    ): OrderDetailsState {
        return when (event) {
            OrderDetailsEffect.EditOrderDialog.CheckForShowing -> state
            OrderDetailsEffect.EditOrderDialog.NotAllowed -> state
            OrderDetailsEffect.EditOrderDialog.Show -> state.copy(isShowEditOrderDialog = true)
            OrderDetailsEffect.EditOrderDialog.Hide -> state.copy(isShowEditOrderDialog = false)
        }
    }
}
