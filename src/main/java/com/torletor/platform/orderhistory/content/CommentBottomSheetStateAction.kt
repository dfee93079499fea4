/*
 * Adapts a Boolean visibility callback into a Comment.BottomSheetState effect, forwarding the flag
 * value as received.
 */
package com.torletor.platform.orderhistory.content

import com.torletor.platform.orderhistory.mvi.OrderEditingEffect

internal class CommentBottomSheetStateAction(
    private val onEffect: (OrderEditingEffect) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        onEffect(OrderEditingEffect.Comment.BottomSheetState(visible))
    }
}
