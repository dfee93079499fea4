/*
 * Wraps an effect callback as a no-argument function that sends OnCommentToPickerClicked each time
 * it is called.
 */
package com.torletor.platform.orderdetails.content

import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect

internal class CommentToPickerAction(private val onEffect: (OrderDetailsEffect) -> Unit) : () -> Unit {
    override fun invoke() = onEffect(OrderDetailsEffect.OnCommentToPickerClicked)
}
