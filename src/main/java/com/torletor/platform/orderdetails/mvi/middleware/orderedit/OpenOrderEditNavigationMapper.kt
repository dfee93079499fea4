package com.torletor.platform.orderdetails.mvi.middleware.orderedit

import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsState

internal class OpenOrderEditNavigationMapper : (OrderDetailsState) -> OrderDetailsEffect.Navigation.OpenOrderEdit {
    override fun invoke(state: OrderDetailsState): OrderDetailsEffect.Navigation.OpenOrderEdit {
        // State is ignored; the result is never null and always has withForceUpdate set.
        return OrderDetailsEffect.Navigation.OpenOrderEdit(withForceUpdate = true)
    }
}
