/*
 * Zero-argument handler that sends OrderHide.DialogState with isShow = false to onEvent on each
 * invocation.
 */
package com.torletor.platform.orderdetails.content

import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect

class OrderHideAction(
    private val onEvent: (OrderDetailsEffect) -> Unit
) : () -> Unit {

    override fun invoke() {
        onEvent(OrderDetailsEffect.OrderHide.DialogState(isShow = false))
    }
}
