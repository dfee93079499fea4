/*
 * Returns every state unchanged, since no effect has its own branch.
 */
package com.torletor.platform.cart.want.to.edit.order.mvi

class WantToEditOrderReducer : (WantToEditOrderEffect, WantToEditOrderState) -> WantToEditOrderState {

    override fun invoke(
        effect: WantToEditOrderEffect,
        state: WantToEditOrderState
    ): WantToEditOrderState = when (effect) {
        else -> state
    }
}
