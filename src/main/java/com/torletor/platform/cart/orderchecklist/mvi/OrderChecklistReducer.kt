/*
 * Returns every effect's input state as it is, so the checklist state keeps its initial values.
 */
package com.torletor.platform.cart.orderchecklist.mvi

class OrderChecklistReducer : (OrderChecklistEffect, OrderChecklistState) -> OrderChecklistState {

    override fun invoke(
        effect: OrderChecklistEffect,
        state: OrderChecklistState
    ): OrderChecklistState {
        return state
    }
}
