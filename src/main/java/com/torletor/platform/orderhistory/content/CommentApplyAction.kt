/*
 * A no-argument action that sends OrderEditingEffect.Comment.Apply through the captured callback
 * on each call.
 */
package com.torletor.platform.orderhistory.content

import com.torletor.platform.orderhistory.mvi.OrderEditingEffect

internal class CommentApplyAction(
    private val onEffect: (OrderEditingEffect) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEffect(OrderEditingEffect.Comment.Apply)
    }
}
