/*
 * Maps any order-details state to OpenOrderEdit with withForceUpdate set to true and ignores the
 * state's contents.
 */
package com.torletor.platform.orderdetails.mvi.middleware.orderedit

import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsState

internal class OpenOrderEditNavigationMapper : (OrderDetailsState) -> OrderDetailsEffect.Navigation.OpenOrderEdit {
    override fun invoke(state: OrderDetailsState): OrderDetailsEffect.Navigation.OpenOrderEdit {
        return OrderDetailsEffect.Navigation.OpenOrderEdit(withForceUpdate = true)
    }
}
